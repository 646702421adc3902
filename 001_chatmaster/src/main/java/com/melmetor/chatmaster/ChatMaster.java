/*
 * Main plugin class for a Bukkit server. On enable it resets the chat lock, binds nine command
 * names to executor objects and registers two event listeners, each built with this plugin
 * instance, and then writes out the configuration defaults. The executors and listeners share
 * state through its public fields, the mute list and the chatlock flag. They also reuse its prefix
 * and denial strings in their messages.
 */
package com.melmetor.chatmaster;

import com.melmetor.chatmaster.commands.ABC;
import com.melmetor.chatmaster.commands.BC;
import com.melmetor.chatmaster.commands.chatmaster;
import com.melmetor.chatmaster.commands.clearchat;
import com.melmetor.chatmaster.commands.kick;
import com.melmetor.chatmaster.commands.lockchat;
import com.melmetor.chatmaster.commands.mute;
import com.melmetor.chatmaster.commands.staffchat;
import com.melmetor.chatmaster.commands.unmute;
import com.melmetor.chatmaster.events.chatlock;
import com.melmetor.chatmaster.events.mutelistener;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatMaster extends JavaPlugin {
	/**
	 * Names of the players currently muted, read by the chat thread. The list lives only in memory,
	 * so it starts empty on each enable.
	 */
	public CopyOnWriteArrayList<String> mute = new CopyOnWriteArrayList<String>();
	/**
	 * Boxed and null until onEnable sets it to false, so code that unboxes it, as lockchat does,
	 * needs onEnable to have run first.
	 */
	public Boolean chatlock;
	/**
	 * These three fields are built once, when the plugin object is constructed; a plugin named
	 * ChatMaster gets the prefix "[ChatMaster] " with the name in red.
	 */
	public PluginDescriptionFile pdf = this.getDescription();
	public String prefix = "[" + ChatColor.RED + pdf.getName() + ChatColor.WHITE + "] ";
	public String np = (prefix + ChatColor.RED + "You do not have permission to use this command.");

	private Logger log = getLogger();

	public void onEnable() {
		log.info(pdf.getName() + " is Enabled.");

		// Default chatlock to false
		chatlock = false;

		// Register command and events
		registerCommands();
		registerEvents();
		registerConfig();
	}

	public void onDisable() {
		log.info(pdf.getName() + " is Disabled.");

	}
	
	public void registerCommands(){
		//Register commands
		this.getCommand("bc").setExecutor(new BC(this));
		this.getCommand("abc").setExecutor(new ABC(this));
		this.getCommand("clearchat").setExecutor(new clearchat(this));
		this.getCommand("lockchat").setExecutor(new lockchat(this));
		this.getCommand("mute").setExecutor(new mute(this));
		this.getCommand("unmute").setExecutor(new unmute(this));
		this.getCommand("chatmaster").setExecutor(new chatmaster(this));
		this.getCommand("kick").setExecutor(new kick(this));
		this.getCommand("staffchat").setExecutor(new staffchat(this));
	}
	
	public void registerEvents(){
		//Register events
		this.getServer().getPluginManager().registerEvents(new chatlock(this), this);
		this.getServer().getPluginManager().registerEvents(new mutelistener(this), this);
	}
	
	public void registerConfig(){
		// Keys missing from the saved file are filled in from the bundled defaults before saving.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}

}
