/*
 * Broadcasts the command's words to every player as one line, turning & colour codes into chat
 * colours and adding no prefix. With no words the sender gets usage text, and a sender lacking
 * chatmaster.abc who is not an operator gets the denial message.
 */
package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ABC implements CommandExecutor {
	ChatMaster plugin;
	
	public ABC(ChatMaster chatMaster) {
		this.plugin = chatMaster;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String Label,
			String[] args) {
		if (sender.hasPermission("chatmaster.abc") || sender.isOp()) {
			
			if (args.length == 0){
				sender.sendMessage(plugin.prefix + ChatColor.WHITE + "Usage: /abc " + ChatColor.RED + "<message>");
			}
			
			if (args.length > 0){
				Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',message(args)));
			}
			
		} else {
			sender.sendMessage(plugin.np);
		}

		// Returning true keeps Bukkit from also sending the usage text from plugin.yml.
		return true;
	}
	
	/**
	 * Joins the words with single spaces and trims the trailing one, so {"&aHello", "all"} becomes
	 * "&aHello all", shown in green.
	 */
	public String message(String[] args){
		StringBuilder bld = new StringBuilder();
		for (int i = 0; i< args.length; i++){
			bld.append(args[i]);
			bld.append(" ");
		}
		return bld.toString().trim();
	}
	
}
