/*
 * Handles /chatmaster, which prints a fixed list of the plugin's commands to any sender holding
 * chatmaster.info. Everyone else gets the shared no-permission message.
 */
package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class chatmaster implements CommandExecutor{
	/**
	 * The plugin reference is used here only for its prefix and np strings.
	 */
	ChatMaster plugin;
	public chatmaster (ChatMaster plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args){
       // Unlike /abc and /bc, this checks only the permission node and does not test op status
       // separately.
       if (sender.hasPermission("chatmaster.info")){
           sender.sendMessage("____---- " + plugin.prefix + ChatColor.WHITE + " ----____");
           sender.sendMessage("/abc | Broadcasts without a prefix.");
           sender.sendMessage("/bc | Broadcasts with a set prefix.");
           sender.sendMessage("/chatmaster (/cm) | Displays the info page.");
           sender.sendMessage("/chatcolor | Displays the chatcolor info page.");
           sender.sendMessage("/clearchat | Clears the users chat.");
           sender.sendMessage("/clearchat all | Clears the servers chat.");
           sender.sendMessage("/kick | Kicks a player from the server.");
           sender.sendMessage("/lockchat | Locks the servers chat.");
           sender.sendMessage("/mute | Mutes a player");
           sender.sendMessage("/staffchat (/sc) | Private chat for staff.");
           sender.sendMessage("/unmute | Unmutes a player");
           sender.sendMessage("____---- " + ChatColor.RED + "ChatMaster by quillwright" + ChatColor.WHITE + " ----____");
       }else{
           sender.sendMessage(plugin.np);
       }
       // Returning true keeps Bukkit from also sending the usage text from plugin.yml.
       return true;
   }
}
