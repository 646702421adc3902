/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plug-in's main class. Its description, commands and logger are ready before the subclass's
 * own fields are set.
 */
public abstract class JavaPlugin implements Plugin {
	private final PluginClassLoader loader = PluginClassLoader.loading;
	private final List<PluginCommand> commands = new ArrayList<PluginCommand>();
	private final Logger logger = Logger.getAnonymousLogger();
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		for (Map.Entry<String, Map<String, Object>> command : getDescription().getCommands().entrySet()) {
			commands.add(new PluginCommand(command.getKey(),
					(List<String>) command.getValue().getOrDefault("aliases", Collections.emptyList()),
					(String) command.getValue().getOrDefault("usage", "/" + command.getKey())));
		}
		logger.setUseParentHandlers(false);
		// Records go to the console sender as "[name] message"; Bukkit's PluginLogger passes them
		// to the server's logger instead.
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				getServer().getConsoleSender().sendMessage("[" + getDescription().getName() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return loader.description;
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * The command declared in plugin.yml under this name or alias, or null.
	 */
	public PluginCommand getCommand(String name) {
		// Matches only the bare name or an alias; Bukkit's also accepts the "plugin:name" form.
		for (PluginCommand command : commands) {
			if (command.getName().equalsIgnoreCase(name) || command.getAliases().contains(name.toLowerCase())) {
				return command;
			}
		}
		return null;
	}

	private File getConfigFile() {
		return new File(getServer().getFolder(), "plugins/" + getDescription().getName() + "/config.yml");
	}

	/**
	 * The plug-in's config.yml in its data folder, over the defaults of the config.yml in its jar.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = new FileConfiguration(getConfigFile(), loader.findResource("config.yml"));
			} catch (IOException e) {
				throw new IllegalStateException("Cannot load " + getConfigFile(), e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(getConfigFile());
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + getConfigFile() + ": " + e);
		}
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
