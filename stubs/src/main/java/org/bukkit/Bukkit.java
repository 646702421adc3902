/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit;

import org.bukkit.entity.Player;

/**
 * The running server, reached from anywhere.
 */
public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		// This replaces any earlier server; Bukkit throws on a second one.
		Bukkit.server = server;
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static void broadcast(String message, String permission) {
		server.broadcast(message, permission);
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
