/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();

	void onEnable();

	void onDisable();
}
