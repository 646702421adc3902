package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class staffchat implements CommandExecutor {
	ChatMaster plugin;

	public staffchat(ChatMaster chatMaster) {
		this.plugin = chatMaster;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label,
			String[] args) {

		// Only the chatmaster.staffchat node grants access.
		if (sender.hasPermission("chatmaster.staffchat")) {
			if (args.length == 0) {
				sender.sendMessage(plugin.prefix + "Usage: /staffchat <message>");
			}

			if (args.length > 0) {
				// The sender's name is used as a config key. When it holds text, not the section
				// of a chat colour or nickname, that text is color-translated into a tag placed
				// before the sender's display name.
				if (plugin.getConfig().isString(sender.getName())) {
					// A permission broadcast reaches only holders of chatmaster.staffchat, the
					// sender included. This form casts the sender to Player.
					Bukkit.broadcast("[" + ChatColor.RED + "StaffChat"
							+ ChatColor.WHITE + "] " 
							+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().
									getString(sender.getName()).toString()) + " " + 
							((Player) sender).getDisplayName() + ChatColor.RED + 
							" : " + ChatColor.translateAlternateColorCodes('&',msg(args)), "chatmaster.staffchat");
				} else {
					// Without a tag entry, the plain joined text is sent with no header and no
					// color translation.
					Bukkit.broadcast(msg(args), "chatmaster.staffchat");
				}
			}

		} else {
			sender.sendMessage(plugin.np);
		}

		return true;
	}

	/**
	 * Joins all arguments with single spaces and trims the trailing one.
	 */
	public String msg(String[] args) {
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < args.length; i++) {
			str.append(args[i]);
			str.append(" ");
		}
		return str.toString().trim();
	}

}
