/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit;

public interface OfflinePlayer {
	String getName();
}
