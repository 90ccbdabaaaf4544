// Stand-in for Bukkit's PluginManager: it fires no events, so it keeps no listeners.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    public void registerEvents(final Listener listener, final JavaPlugin plugin) {
    }
}
