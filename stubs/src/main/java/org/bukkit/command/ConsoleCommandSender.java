/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's console: an op with every permission; what it receives is printed and kept.
 */
public class ConsoleCommandSender implements CommandSender {
	private final List<String> messages = new ArrayList<String>();

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String node) {
		return true;
	}

	@Override
	public boolean isOp() {
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
