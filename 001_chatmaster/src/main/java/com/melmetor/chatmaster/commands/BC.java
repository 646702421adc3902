/*
 * Broadcasts the command's words to every player behind the Prefix value from the configuration,
 * with & colour codes translated in both. It uses the same permission, operator and usage checks
 * as abc, but with chatmaster.bc.
 */
package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BC implements CommandExecutor {
	ChatMaster plugin;
	
	public BC(ChatMaster chatMaster) {
		this.plugin = chatMaster;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label,
			String[] args) {

		if (sender.hasPermission("chatmaster.bc") || sender.isOp()) {
			
			if (args.length == 0){
				sender.sendMessage(plugin.prefix + ChatColor.WHITE + "Usage: /bc " + ChatColor.RED + "<message>");
			}
			
			if (args.length > 0){
				// The prefix is read on each call and translated separately, then joined with a
				// space, so a Prefix of "&6[News]" with the words Restart soon gives "[News]
				// Restart soon" in gold.
				Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&',message(args)));
			}
			
		} else {
			sender.sendMessage(plugin.np);
		}

		// Returning true keeps Bukkit from also sending the usage text from plugin.yml.
		return true;
	}
	
	public String message(String[] args){
		StringBuilder bld = new StringBuilder();
		for (int i = 0; i< args.length; i++){
			bld.append(args[i]);
			bld.append(" ");
		}
		return bld.toString().trim();
	}

}
