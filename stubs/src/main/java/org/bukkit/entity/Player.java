/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/**
 * An online player; what the player receives is printed after the player's name and kept.
 */
public class Player implements CommandSender {
	private final String name;
	private String displayName;
	private final List<String> messages = new ArrayList<String>();

	public Player(String name) {
		this.name = name;
		this.displayName = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name == null ? this.name : name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + " > " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean isOp() {
		return Bukkit.getServer().isOp(name);
	}

	@Override
	public boolean hasPermission(String node) {
		// An op passes every node here; Bukkit honours plugin.yml permission defaults.
		return isOp() || Bukkit.getServer().isGranted(name, node);
	}

	public void kickPlayer(String reason) {
		sendMessage("Kicked from the server: " + reason);
		Bukkit.getServer().quit(this);
	}
}
