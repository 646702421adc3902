/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String node);

	boolean isOp();

	String getName();
}
