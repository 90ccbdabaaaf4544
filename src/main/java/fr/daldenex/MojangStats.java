/*
 * Plugin entry point: when enabled it registers itself as a listener, prints a banner to standard
 * output, and binds the mojang command to a new CmdStats executor.
 */
package fr.daldenex;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MojangStats extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		System.out.println("[#]==========< MojangStats >==========[#]");
		System.out.println("Version: 1.0");
		System.out.println("Web: https://plugins.example/");
		System.out.println("Plugin by SampleDev");
		this.getCommand("mojang").setExecutor(new CmdStats());
	}
	@Override
	public void onDisable() {
	}
}
