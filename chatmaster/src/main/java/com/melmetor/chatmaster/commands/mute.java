/*
 * Adds an online player's name to the plugin's shared mute list and announces the mute with a
 * reason. The reason comes from the arguments after the name or, when there are none, from the
 * DefaultMuteMSG configuration value. The reason is only broadcast and is not stored with the
 * name. Senders need chatmaster.mute.
 */
package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class mute implements CommandExecutor {
	ChatMaster plugin;

	public mute(ChatMaster chatMaster) {
		this.plugin = chatMaster;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label,
			String[] args) {

		if (sender.hasPermission("chatmaster.mute")) {
			if (args.length == 0) {
				sender.sendMessage(plugin.prefix + "Usage: /mute "
						+ ChatColor.RED + "<playerName>" + " <reason>");
			}

			if (args.length > 0) {
				// The typed name is used only for the lookup; the list stores p.getName(), so
				// unmute compares against the same form whatever the sender typed.
				Player p = Bukkit.getServer().getPlayer(args[0]);
				if (p == null) {
					sender.sendMessage(plugin.prefix + ChatColor.RED
							+ "That player is not online or does not exist.");
				} else if (p != null) {
					// contains compares names, so muting the same player again is refused instead of
					// adding a duplicate.
					if (plugin.mute.contains(p.getName())) {
						sender.sendMessage(plugin.prefix
								+ Bukkit.getPlayer(args[0]).getDisplayName()
								+ " is already muted.");

					} else if (reason(args).isEmpty()) {
						plugin.mute.add(p.getName());
						Bukkit.broadcastMessage(plugin.prefix
								+ Bukkit.getPlayer(args[0]).getDisplayName()
								+ " has been muted for: "
								+ plugin.getConfig().getString("DefaultMuteMSG")
										.toString());
					} else {
						plugin.mute.add(p.getName());
						Bukkit.broadcastMessage(plugin.prefix
								+ Bukkit.getPlayer(args[0]).getDisplayName()
								+ " has been muted for: "
								+ reason(args));
					}
				}
			}

		} else {
			sender.sendMessage(plugin.np);
		}

		return true;
	}

	/**
	 * Joins the arguments after the player name, so {"target", "spam"} gives "spam" and {"target"}
	 * gives an empty string, which selects the default message.
	 */
	public String reason(String[] args) {
		StringBuilder bld = new StringBuilder();
		for (int i = 1; i < args.length; i++) {
			bld.append(args[i]);
			bld.append(" ");
		}
		return bld.toString().trim();
	}
}
