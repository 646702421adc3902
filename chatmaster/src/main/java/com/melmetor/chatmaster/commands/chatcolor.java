/*
 * Handles /chatcolor for players holding chatmaster.chatcolor. The set and nick subcommands write
 * "<name>.chatColor" and "<name>.name" into the plugin config and save it at once, reset removes
 * both keys, and show lists every colour code. ChatMaster.getColor later reads the stored colour
 * back.
 */
package com.melmetor.chatmaster.commands;

import com.melmetor.chatmaster.ChatMaster;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class chatcolor implements CommandExecutor {
    ChatMaster plugin;
    
    public chatcolor(ChatMaster plugin) {
        this.plugin = plugin;
    }
    @SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	// Colours and nicknames belong to players, so the console or another non-player sender is
    	// refused before the cast.
    	if (!(sender instanceof Player)) {
    		sender.sendMessage(plugin.prefix + "Only players can use this command.");
    		return true;
    	}
    	final Player player = (Player) sender;
    	
        if (sender.hasPermission("chatmaster.chatcolor")){
            // With no arguments the help page is shown. Any subcommand is matched against args[0]
            // ignoring case.
            if (args.length == 0){
                sender.sendMessage("____---- " + plugin.prefix + ChatColor.WHITE + " ----____");
                sender.sendMessage("/chatcolor | Displays the ChatColor Info Page.");
                sender.sendMessage("/chatcolor set <color> | Sets your chat color.");
                sender.sendMessage("/chatcolor reset | Clears the users colors.");
                sender.sendMessage("/chatcolor nick <name> | Sets a player nickname.");
                sender.sendMessage("____---- " + ChatColor.RED + "ChatMaster by quillwright" + ChatColor.WHITE + " ----____");
                return true;
            }else if (args.length > 0){
            	if(args[0].equalsIgnoreCase("set")){
            		if (args.length == 1){
            		    sender.sendMessage("Usage");
            		    return true;
            		}
            		// args[1] must be a single character 0-9 or a-f, and it is stored exactly as
            		// typed.
            		if(plugin.validColors(args[1])){
            			plugin.getConfig().set(player.getName() + ".chatColor", args[1]);
            			plugin.saveConfig();
            			// For "c" this sends "Color changed to §cc§f.", so the code letter appears
            			// in its own colour and the text then returns to white.
            			player.sendMessage("Color changed to " + "§" + args[1] + args[1] + "§f.");
            			return true;
            		}else{
            			player.sendMessage("Invalid color.");
            			// Returning false makes Bukkit also send the command's usage text from
            			// plugin.yml.
            			return false;
            		}
            	}else if (args[0].equalsIgnoreCase("reset")){
            		 // Setting a key to null removes it from the config, so both the stored colour
            		 // and the stored nickname are cleared.
            		 plugin.getConfig().set(player.getName() + ".chatColor", null);
            		 plugin.getConfig().set(player.getName() + ".name", null);
            		 plugin.saveConfig();
            		 player.sendMessage("All colors reset.");
            		 return true;
            	}else if (args[0].equalsIgnoreCase("show")){
            		String[] colors = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
            		String message = "";
            		for (String color : colors){
            			// Builds "§0 0 §1 1 … §f f " so that each code is shown in its own colour.
            			// The trailing space is trimmed before sending.
            			message = message + "§" + color + " " + color + " ";
            		}
            		System.out.println(plugin.pattern.pattern());
            		player.sendMessage("Colors: " + message.trim());
            		return true;
            	}else if (args[0].equalsIgnoreCase("nick")){
            		if (args.length == 1){
            		    sender.sendMessage("Usage");
            		    return true;
            		}
            		// The display name is set to args[1] as typed. Only the confirmation message
            		// below translates '&' codes.
            		plugin.getServer().getPlayer(sender.getName()).setDisplayName(args[1]);
            		plugin.getConfig().set(player.getName() + ".name", args[1]);
            		plugin.saveConfig();
            		player.sendMessage("Name changed to " + ChatColor.translateAlternateColorCodes('&', args[1]) + "§f.");
            		return true;
            	}
            }
        }else{
            sender.sendMessage(plugin.np);
        }
        // Reached when permission is denied or the subcommand is unknown. The false result makes
        // Bukkit send the plugin.yml usage text.
        return false;
    }
}
