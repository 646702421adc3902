/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The class loader of one plug-in's jar, or classes folder, and its plugin.yml.
 */
public class PluginClassLoader extends URLClassLoader {
	/**
	 * The loader whose main class is being created, for JavaPlugin's constructor.
	 */
	static PluginClassLoader loading;
	final PluginDescriptionFile description;

	public PluginClassLoader(File file) throws IOException {
		super(new URL[] { file.toURI().toURL() }, PluginClassLoader.class.getClassLoader());
		URL yml = findResource("plugin.yml");
		if (yml == null) {
			throw new FileNotFoundException(file + " holds no plugin.yml");
		}
		description = new PluginDescriptionFile(yml.openStream());
	}

	public JavaPlugin createPlugin() throws ReflectiveOperationException {
		loading = this;
		try {
			// A main class not extending JavaPlugin fails with ClassCastException here.
			return (JavaPlugin) Class.forName(description.getMain(), true, this).getConstructor().newInstance();
		} finally {
			loading = null;
		}
	}
}
