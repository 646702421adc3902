/*
 * Clears chat by sending blank lines. With no argument only the sender's own view is cleared; with
 * the single argument all, every player's view is cleared and a broadcast names who did it.
 */
package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class clearchat implements CommandExecutor {
	ChatMaster plugin;

	public clearchat(ChatMaster chatMaster) {
		this.plugin = chatMaster;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label,
			String[] args) {

		// Other argument counts, and any single argument other than all, match no branch and send
		// nothing.
		if (args.length == 0) {
			if (sender.hasPermission("chatmaster.clearchat")
					|| sender.isOp()) {
				for (int i = 0; i < 20; i++) {
					sender.sendMessage(" ");
				}
				sender.sendMessage(plugin.prefix + ChatColor.RED
						+ "Your chat has been cleared.");
			} else {
				sender.sendMessage(plugin.np);
			}
		}

		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("all")) {
				// The all form checks chatmaster.clearchat.all alone, with no operator fallback.
				if (sender.hasPermission("chatmaster.clearchat.all")) {
					for (int i = 0; i < 20; i++) {
						Bukkit.broadcastMessage(" ");
					}
					Bukkit.broadcastMessage(plugin.prefix + ChatColor.RED
							+ "Chat has been cleared by " + ChatColor.BOLD
							+ sender.getName());
				} else {
					sender.sendMessage(plugin.np);
				}
			}
		}

		return true;
	}

}
