/*
 * Stand-in for the Bukkit server API, written from ChatMaster's calls.
 */
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.PluginClassLoader;

/**
 * Loads, enables and disables the plug-ins, and passes events to their listeners.
 */
public class PluginManager {
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final Set<Plugin> started = new HashSet<Plugin>();
	private final List<Plugin> enabled = new ArrayList<Plugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Collection<Plugin> getPlugins() {
		return plugins.values();
	}

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
	}

	/**
	 * Loads a plug-in's jar, or classes folder, in a class loader of its own.
	 */
	public Plugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
		Plugin plugin = new PluginClassLoader(file).createPlugin();
		addPlugin(plugin);
		return plugin;
	}

	/**
	 * Enables each plug-in after those it soft-depends on.
	 */
	public void enablePlugins() {
		for (Plugin plugin : getPlugins()) {
			enable(plugin);
		}
	}

	private void enable(Plugin plugin) {
		if (started.add(plugin)) {
			for (String name : plugin.getDescription().getSoftDepend()) {
				if (plugins.containsKey(name)) {
					enable(plugins.get(name));
				}
			}
			plugin.onEnable();
			enabled.add(plugin);
		}
	}

	public void disablePlugins() {
		for (int i = enabled.size() - 1; i >= 0; i--) {
			enabled.remove(i).onDisable();
		}
		started.clear();
	}

	/**
	 * The plugin is ignored; Bukkit rejects listeners from a plugin that is not enabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found; Bukkit also finds the listener class's private handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	/**
	 * Passes the event to each handler that takes it, LOWEST priority first and MONITOR last,
	 * leaving out those that ignore it once it is cancelled.
	 */
	public void callEvent(Object event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Object[] handler : handlers) {
				Method method = (Method) handler[1];
				EventHandler annotation = method.getAnnotation(EventHandler.class);
				if (annotation.priority() == priority && method.getParameterTypes()[0].isInstance(event)
						&& !(annotation.ignoreCancelled() && event instanceof AsyncPlayerChatEvent
								&& ((AsyncPlayerChatEvent) event).isCancelled())) {
					try {
						method.invoke(handler[0], event);
					} catch (ReflectiveOperationException e) {
						Bukkit.getServer().getConsoleSender().sendMessage("Could not pass " + event.getClass().getSimpleName()
								+ " to " + handler[0].getClass().getName() + ": " + e.getCause());
					}
				}
			}
		}
	}
}
