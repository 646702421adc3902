/*
 * Handles /abc, which broadcasts the sender's words to the whole server with '&' colour codes
 * translated and no prefix added. The sender needs chatmaster.abc or op status, and no arguments
 * only prints the usage line.
 */
package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class abc implements CommandExecutor{
	ChatMaster plugin;
	public abc(ChatMaster plugin){
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args){

		if(sender.hasPermission("chatmaster.abc") || sender.isOp()){
			if(args.length == 0){
				sender.sendMessage(plugin.prefix + ChatColor.WHITE + "Usage: /abc " + ChatColor.RED + "<message>");
			}
			if(args.length > 0){
				Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', message(args)));
			}
		}else{
			sender.sendMessage(plugin.np);
		}
		// Returning true keeps Bukkit from also sending the usage text from plugin.yml.
		return true;
	}
	/**
	 * Joins the arguments with single spaces, and trim drops the trailing space. For example,
	 * ["&cHello", "all"] becomes "&cHello all", which is then broadcast as a red "Hello all".
	 */
	public String message(String[] args){
		StringBuilder bld = new StringBuilder();
		for(int i = 0; i < args.length; i++){
			bld.append(args[i]);
			bld.append(" ");
		}
		return bld.toString().trim();
		
	}
}
