/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server: its players, their permissions, commands and chat. Plug-ins keep their data under
 * folder/plugins.
 */
public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<Player> players = new ArrayList<Player>();
	private final Set<String> ops = new HashSet<String>();
	private final Map<String, Set<String>> permissions = new HashMap<String, Set<String>>();

	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public File getFolder() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players);
	}

	/**
	 * The online player with this name, whatever its case, or else the first whose name starts
	 * with it.
	 */
	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
			// This takes the first prefix match in join order; Bukkit prefers the matching name
			// closest in length.
			if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				found = player;
			}
		}
		return found;
	}

	public void broadcastMessage(String message) {
		broadcast(message, null);
	}

	/**
	 * Sends the message to the console and to every online player that has the permission, or to
	 * all of them when it is null.
	 */
	public void broadcast(String message, String permission) {
		for (Player player : getOnlinePlayers()) {
			if (permission == null || player.hasPermission(permission)) {
				player.sendMessage(message);
			}
		}
		console.sendMessage(message);
	}

	public Player join(String name) {
		Player player = new Player(name);
		players.add(player);
		return player;
	}

	public void quit(Player player) {
		players.remove(player);
	}

	public void setOp(String name) {
		ops.add(name.toLowerCase());
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public void grant(String name, String node) {
		permissions.computeIfAbsent(name.toLowerCase(), key -> new HashSet<String>()).add(node);
	}

	public boolean isGranted(String name, String node) {
		return permissions.getOrDefault(name.toLowerCase(), Collections.<String>emptySet()).contains(node);
	}

	/**
	 * Runs a command line, given without its slash, for the sender.
	 */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for (Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin instanceof JavaPlugin ? ((JavaPlugin) plugin).getCommand(words[0]) : null;
			if (command != null) {
				try {
					command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (RuntimeException e) {
					sender.sendMessage("An internal error occurred while attempting to perform this command.");
					console.sendMessage("Could not run /" + line + " for " + sender.getName() + ": " + e);
				}
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	/**
	 * A player's chat line goes through every listener, then reaches everyone unless it was
	 * cancelled.
	 */
	public void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			// The event runs on the caller's thread, unlike Bukkit's asynchronous chat.
			broadcastMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
		}
	}
}
