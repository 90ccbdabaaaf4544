// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    private Server server;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return this.server;
    }

    /**
     * Bukkit's JavaPlugin has no such public setter.
     */
    public void setServer(final Server server) {
        this.server = server;
    }

    public PluginCommand getCommand(final String name) {
        return this.server.getPluginCommand(name);
    }
}
