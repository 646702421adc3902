package com.melmetor.chatmaster.events;

import com.melmetor.chatmaster.ChatMaster;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class mutelistener implements Listener
{
  ChatMaster plugin;

  public mutelistener(ChatMaster pMain)
  {
    this.plugin = pMain;
  }
  
  @EventHandler(ignoreCancelled=true)
  public void onMutedChat(AsyncPlayerChatEvent event)
  {
    Player player = event.getPlayer();
    // Membership is by name, so a player stays muted after logging in again.
    if (this.plugin.mute.contains(player.getName()))
    {
      event.setCancelled(true);
      player.sendMessage(this.plugin.prefix + ChatColor.RED + "You are muted!");
    } else {
      // Messages that an earlier listener cancelled never reach this handler, so this leaves
      // them cancelled.
      event.setCancelled(false);
    }
  }
}
