/*
 * Main Bukkit plugin class. It holds the state that every command and listener shares, since each
 * one gets this instance in its constructor: the mute list, the chat lock flag, the message prefix
 * and the colour pattern. On enable it unlocks chat, binds the command executors and event
 * listeners, and writes the default config to disk. The getColor method reads the per-player
 * colour key that /chatcolor writes.
 */
package com.melmetor.chatmaster;

import com.melmetor.chatmaster.commands.abc;
import com.melmetor.chatmaster.commands.bc;
import com.melmetor.chatmaster.commands.chatcolor;
import com.melmetor.chatmaster.commands.chatmaster;
import com.melmetor.chatmaster.commands.clearchat;
import com.melmetor.chatmaster.commands.kick;
import com.melmetor.chatmaster.commands.lockchat;
import com.melmetor.chatmaster.commands.mute;
import com.melmetor.chatmaster.commands.staffchat;
import com.melmetor.chatmaster.commands.unmute;
import com.melmetor.chatmaster.events.chatlock;
import com.melmetor.chatmaster.events.colorlistener;
import com.melmetor.chatmaster.events.mutelistener;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatMaster extends JavaPlugin{
	/**
	 * Matches one lowercase hex character only. Because validColors uses matches(), the whole
	 * string must be that one character, so "c" passes while "C" or "cc" fail.
	 */
	public Pattern pattern = Pattern.compile("[a-f0-9]");
	public String[] registeredColours =  {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
	/**
	 * Names of the players currently muted, so a mute outlasts a new login; the chat thread reads
	 * it while commands change it. It is not saved, so it is empty after every restart.
	 */
	public CopyOnWriteArrayList<String> mute = new CopyOnWriteArrayList<String>();
	/**
	 * Starts as null and is set to false in onEnable, so it only has a value once the plugin is
	 * enabled.
	 */
	public Boolean chatlock;
	public PluginDescriptionFile pdf = getDescription();
	/**
	 * Built once from the plugin name when the object is created, giving "[" + red name + white "]
	 * ". The np field reuses it for the permission-denied text.
	 */
	public String prefix = "[" + ChatColor.RED + pdf.getName() + ChatColor.WHITE + "] ";
	public String np = prefix + ChatColor.RED + "You do not have permission to use this command.";
	private Logger log = getLogger();

	public void onEnable(){
		log.info(pdf.getName() + " is Enabled.");
		// Chat starts unlocked on every enable, because the lock flag is never stored.
		chatlock = false;
		registerCommands();
		registerEvents();
		registerConfig();
		
		// This only warns on the console; nothing shown here changes behaviour when Vault is
		// absent.
		if (Bukkit.getServer().getPluginManager().getPlugin("Vault") == null) {
			Bukkit.getServer().getConsoleSender().sendMessage("[" + pdf.getName() + "] " + ChatColor.DARK_RED + "Vault is not Enabled. Some functions may not work.");
	 	}
	}
	
	public void onDisable(){
		log.info(pdf.getName() + " is Disabled.");
	}
	
	/**
	 * Each name must be declared in plugin.yml, otherwise getCommand returns null and the chained
	 * setExecutor call fails during enable.
	 */
	public void registerCommands(){
		getCommand("bc").setExecutor(new bc(this));
		getCommand("abc").setExecutor(new abc(this));
		getCommand("clearchat").setExecutor(new clearchat(this));
		getCommand("lockchat").setExecutor(new lockchat(this));
		getCommand("mute").setExecutor(new mute(this));
		getCommand("unmute").setExecutor(new unmute(this));
		getCommand("chatmaster").setExecutor(new chatmaster(this));
		getCommand("kick").setExecutor(new kick(this));
		getCommand("staffchat").setExecutor(new staffchat(this));
		
		// /chatcolor gets its executor only when PermissionsEx is loaded. Without it, the command
		// stays unbound by this code.
		if (Bukkit.getServer().getPluginManager().getPlugin("PermissionsEx") == null) {
			System.out.print("Pex was not found therefor, ChatColor function will not work.");
	 	}else{
	 		getCommand("chatcolor").setExecutor(new chatcolor(this));
	 	}
	}
	
	public void registerEvents(){
		getServer().getPluginManager().registerEvents(new chatlock(this), this);
		getServer().getPluginManager().registerEvents(new mutelistener(this), this);
		getServer().getPluginManager().registerEvents(new colorlistener(this), this);
	}
	
	public void registerConfig(){
		// copyDefaults(true) followed by saveConfig writes bundled defaults, such as the Prefix
		// key that /bc reads, into the config file wherever they are missing.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	// Returns the player's stored colour code prefixed with the section sign, or "" if none is set.
	public String getColor(Player player){
		// Keyed by player name. For example, "Steve.chatColor: c" in the config returns "§c",
		// which a chat listener can put in front of the message text.
		return (getConfig().getString(player.getName() + ".chatColor")) != null ? "§" + getConfig().getString(player.getName() + ".chatColor") : "";
	}
	
	// A valid colour is a single colour code character (0-9, a-f).
	public boolean validColors(String color) {
		return pattern.matcher(color).matches();
	}
}
