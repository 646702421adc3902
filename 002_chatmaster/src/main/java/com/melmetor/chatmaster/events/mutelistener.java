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
  
  @EventHandler
  public void onMutedChat(AsyncPlayerChatEvent event)
  {
    Player player = event.getPlayer();
    // Membership is by Player object, so matching depends on the set holding the same Player
    // instances.
    if (this.plugin.mute.contains(player))
    {
      event.setCancelled(true);
      player.sendMessage(this.plugin.prefix + ChatColor.RED + "You are muted!");
    } else {
      // Uncancelling here reverses any earlier cancellation, including a chat lock running at
      // lower priority.
      event.setCancelled(false);
    }
  }
}
