// Stand-in for the Bukkit API, which no registry here serves: only the members this project calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	/** Registers each @EventHandler method of the listener. */
	void registerEvents(Listener listener, Plugin plugin);

	/** Calls every registered handler whose parameter type takes the event. */
	void callEvent(Event event);
}
