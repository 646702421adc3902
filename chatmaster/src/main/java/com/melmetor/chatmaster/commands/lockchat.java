/*
 * Toggles the plugin's shared chatlock flag for senders holding chatmaster.chatlock and broadcasts
 * who locked or unlocked chat. The chatlock listener is given the same plugin instance.
 */
package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class lockchat implements CommandExecutor {
	ChatMaster plugin;
	
	public lockchat(ChatMaster chatMaster) {
		this.plugin = chatMaster;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label,
			String[] args) {
		if (sender.hasPermission("chatmaster.chatlock")){
			// Chat Lock
			if (!plugin.chatlock) {
				plugin.chatlock = true;
				Bukkit.broadcastMessage(plugin.prefix + ChatColor.RED
						+ "Chat has been locked by " + ChatColor.BOLD
						+ sender.getName());

			} else if (plugin.chatlock) {
				plugin.chatlock = false;
				Bukkit.broadcastMessage(plugin.prefix + ChatColor.RED
						+ "Chat has been unlocked by " + ChatColor.BOLD
						+ sender.getName());
			}
		} else {
			sender.sendMessage(plugin.np);
		}
		return true;
	}

}
