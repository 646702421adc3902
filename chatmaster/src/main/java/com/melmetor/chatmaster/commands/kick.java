/*
 * Kicks the online player named by the first argument and announces it to the server. The
 * remaining arguments form the reason. When there are none, the DefaultKickMSG configuration value
 * is used both on the kick screen and in the announcement. Senders need chatmaster.kick.
 */
package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class kick implements CommandExecutor {
	ChatMaster plugin;

	public kick(ChatMaster chatMaster) {
		this.plugin = chatMaster;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label,
			String[] args) {

		if (sender.hasPermission("chatmaster.kick")) {
			if (args.length == 0) {
				sender.sendMessage(plugin.prefix + "Usage: /kick "
						+ ChatColor.RED + "<playerName>" + " <reason>");
			}

			if (args.length > 0) {
				// Only online players are found, so an offline name takes the not-online branch.
				Player p = Bukkit.getServer().getPlayer(args[0]);
				if (p == null) {
					sender.sendMessage(plugin.prefix + ChatColor.RED
							+ "That player is not online or does not exist.");
				} else if (p != null) {
					if (Bukkit.getServer().getOnlinePlayers() == null){
						p.kickPlayer("t");
					}else if (reason(args).isEmpty()) {
						p.kickPlayer(plugin.getConfig().getString("DefaultKickMSG"));
						// The announced name is the kicked player's, not the typed argument.
						Bukkit.broadcastMessage(plugin.prefix
								+ p.getName()
								+ " has been kicked for: "
								+ plugin.getConfig().getString("DefaultKickMSG")
										.toString());
					} else {
						p.kickPlayer(reason(args));
						Bukkit.broadcastMessage(plugin.prefix
								+ p.getName()
								+ " has been kicked for: "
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
	 * Joins the arguments after the player name with single spaces, so {"target", "spamming",
	 * "chat"} gives "spamming chat" and {"target"} gives an empty string.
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
