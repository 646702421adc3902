/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit.command;

import java.util.List;

/**
 * A plug-in's command, run by the executor the plug-in sets.
 */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases, String usage) {
		super(name, aliases, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	/**
	 * When there is no executor or it returns false, the sender gets the usage, "/name" unless
	 * plugin.yml gives one, with &lt;command&gt; replaced by the label.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, there is no permission or enabled check before running.
		if (executor != null && executor.onCommand(sender, this, label, args)) {
			return true;
		}
		sender.sendMessage(getUsage().replace("<command>", label));
		return false;
	}
}
