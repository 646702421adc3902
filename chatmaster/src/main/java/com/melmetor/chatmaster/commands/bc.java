/*
 * Handles /bc, which works like /abc but puts the configured "Prefix" text, colour-translated, in
 * front of the message. The sender needs chatmaster.bc or op status.
 */
package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class bc implements CommandExecutor {
	ChatMaster plugin;
    public bc(ChatMaster plugin) {
        this.plugin = plugin;
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args){
    	if(sender.hasPermission("chatmaster.bc") || sender.isOp()){
			if(args.length == 0){
				sender.sendMessage(plugin.prefix + ChatColor.WHITE + "Usage: /bc " + ChatColor.RED + "<message>");
			}
			if(args.length > 0){			
				// The prefix is read from the config on every call, so a reloaded value applies at
				// once. For example, Prefix "&4[Alert]" with the arguments "hi" broadcasts a dark
				// red "[Alert]" followed by " hi".
				Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', message(args)));
			}
		}else{
			sender.sendMessage(plugin.np);
		}
		// Returning true keeps Bukkit from also sending the usage text from plugin.yml.
		return true;
    }
	/**
	 * Same joining as in abc: the arguments are joined with single spaces and the trailing space
	 * is trimmed.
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
