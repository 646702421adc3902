/*
 * Stand-in for the PermissionsEx plug-in, written from ChatMaster's calls.
 */
package ru.tehkode.permissions.bukkit;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

import ru.tehkode.permissions.PermissionUser;

/**
 * The plug-in, and its users: one for each player name, kept while the server runs.
 */
public class PermissionsEx implements Plugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile(
			Collections.<String, Object>singletonMap("name", "PermissionsEx"));
	private final Map<String, PermissionUser> users = new HashMap<String, PermissionUser>();

	public static PermissionUser getUser(Player player) {
		return getUser(player.getName());
	}

	public static PermissionUser getUser(String name) {
		PermissionsEx plugin = (PermissionsEx) Bukkit.getServer().getPluginManager().getPlugin("PermissionsEx");
		return plugin.users.computeIfAbsent(name.toLowerCase(), key -> new PermissionUser(name));
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * Empty here, unlike PermissionsEx, which loads its permission data when enabled.
	 */
	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
