/*
 * Stand-in for the PermissionsEx plug-in, written from ChatMaster's calls.
 */
package ru.tehkode.permissions;

import org.bukkit.Bukkit;

/**
 * A player's prefix, suffix and granted permissions.
 */
public class PermissionUser {
	private final String name;
	private String prefix = "";
	private String suffix = "";

	public PermissionUser(String name) {
		this.name = name;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void addPermission(String node) {
		Bukkit.getServer().grant(name, node);
	}
}
