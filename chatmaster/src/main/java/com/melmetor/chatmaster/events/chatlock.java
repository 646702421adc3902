package com.melmetor.chatmaster.events;

import com.melmetor.chatmaster.ChatMaster;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Blocks chat while the plugin's lock flag is set; runs at HIGHEST priority, after the other
 * listeners, and leaves alone a message that they cancelled.
 */
public class chatlock implements Listener
{
  ChatMaster plugin;

  public chatlock(ChatMaster pMain)
  {
    this.plugin = pMain;
  }
  
  @EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
  public void onPlayerChat(AsyncPlayerChatEvent event)
  {
    Player p = event.getPlayer();
    if (this.plugin.chatlock == true)
    {
      if ((p.isOp()) || (p.hasPermission("chatmaster.chatlock.bypass") == true))
      {
        // Cancelled messages, such as a muted player's, never reach this handler, so this
        // leaves them cancelled.
        event.setCancelled(false);
      } else {
    	  p.sendMessage(this.plugin.prefix + "Chat is currently locked!");
        event.setCancelled(true);
      }
    }
  }
}
