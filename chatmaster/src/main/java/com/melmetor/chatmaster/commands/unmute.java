/*
 * Removes an online player's name from the plugin's shared mute list and broadcasts who unmuted
 * whom. The command checks the chatmaster.mute permission, the same one mute checks, and any
 * arguments after the name are ignored.
 */
package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class unmute implements CommandExecutor {
	ChatMaster plugin;

	public unmute(ChatMaster chatMaster) {
		this.plugin = chatMaster;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label,
			String[] args) {

		if (sender.hasPermission("chatmaster.mute")) {
			if (args.length == 0) {
				sender.sendMessage(plugin.prefix + "Usage: /unmute "
						+ ChatColor.RED + "<playerName>");
			}

			if (args.length > 0) {
				Player p = Bukkit.getServer().getPlayer(args[0]);
				if (p == null) {
					sender.sendMessage(plugin.prefix + ChatColor.RED
							+ "That player is not online or does not exist.");
				} else if (p != null) {
					// Same name comparison as /mute, so only players in the shared list can be
					// unmuted.
					if (!plugin.mute.contains(p.getName())) {
						sender.sendMessage(plugin.prefix
								+ Bukkit.getPlayer(args[0]).getDisplayName()
								+ " is not muted.");
						
					} else {
						// mute never adds a name twice, so this single removal clears the player;
						// the copy-on-write list replaces its array, so readers already iterating
						// keep the old snapshot.
						plugin.mute.remove(p.getName());
						// This announcement starts with the sender's name and does not carry the
						// plugin prefix.
						Bukkit.broadcastMessage(sender.getName()
								+ " has unmuted "
								+ Bukkit.getPlayer(args[0]).getDisplayName());
					}
				}
			}

		} else {
			sender.sendMessage(plugin.np);
		}

		return true;
	}

	public String reason(String[] args) {
		StringBuilder bld = new StringBuilder();
		for (int i = 1; i < args.length; i++) {
			bld.append(args[i]);
			bld.append(" ");
		}
		return bld.toString().trim();
	}

}
