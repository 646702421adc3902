/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A plug-in's plugin.yml.
 */
public class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(Map<String, Object> map) {
		this.map = map;
	}

	/**
	 * Reads the YAML with no checks; Bukkit's constructor throws InvalidDescriptionException when
	 * name, main or version is missing.
	 */
	public PluginDescriptionFile(InputStream stream) throws IOException {
		try (InputStream in = stream) {
			this.map = new Yaml().load(in);
		}
	}

	public String getName() {
		return (String) map.get("name");
	}

	public String getMain() {
		return (String) map.get("main");
	}

	@SuppressWarnings("unchecked")
	public List<String> getSoftDepend() {
		return (List<String>) map.getOrDefault("softdepend", Collections.emptyList());
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) map.getOrDefault("commands", Collections.emptyMap());
	}
}
