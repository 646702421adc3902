/*
 * Rewrites each chat message while PermissionsEx is loaded, building the chat line from the
 * player's PermissionsEx prefix and suffix, a display name read from the plugin config, and a
 * colour taken from the plugin. The listener keeps only the plugin reference passed to its
 * constructor. If the rewrite throws, the stack trace is printed and the event keeps whatever was
 * already set.
 */
package com.melmetor.chatmaster.events;

import com.melmetor.chatmaster.ChatMaster;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class colorlistener implements Listener {
	ChatMaster plugin;

	public colorlistener(ChatMaster pl) {
		this.plugin = pl;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerChat(AsyncPlayerChatEvent evt) {
		Player player = evt.getPlayer();
		// Without PermissionsEx the event is left untouched.
		if (Bukkit.getServer().getPluginManager().getPlugin("PermissionsEx") != null) {
			PermissionUser user = PermissionsEx.getUser(player);
			String playerPrefix = ChatColor.translateAlternateColorCodes('&', user.getPrefix());
			String playerSuffix = ChatColor.translateAlternateColorCodes('&', user.getSuffix());
			try {
				// Turn '&' colour codes in the message into section-sign codes
				for (String c : plugin.registeredColours) {
					evt.setMessage(evt.getMessage().replaceAll("&" + c, "§" + c));
				}
				// The config key is the player name followed by ".name".
				player.setDisplayName(plugin.getConfig().getString(player.getName() + ".name"));
				// The message is part of the format string, so '%' must be escaped
				evt.setFormat(
						playerPrefix + " " + "§r" + ChatColor.translateAlternateColorCodes('&', player.getDisplayName())
								+ playerSuffix + " §f: " + plugin.getColor(player)
								+ evt.getMessage().replace("%", "%%"));
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("ChatMaster: Something went wrong!");
			}
		}
	}

}
