/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit;

/**
 * The colours the plug-in names; each prints as the section sign and its code.
 */
public enum ChatColor {
	DARK_RED('4'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
