// Stand-in for a Bukkit server: loads one plug-in jar or classes folder, then reads commands typed at its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Set<String> operators = new HashSet<>();
    private final CommandSender console = new Sender("console");

    public static void main(final String[] args) throws Exception {
        final Server server = new Server();
        final JavaPlugin plugin = server.load(new File(args[0]));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::dispatch);
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public PluginCommand getPluginCommand(final String name) {
        return this.commands.get(name);
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin load(final File file) throws Exception {
        final URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
        final Map<String, Object> description;
        // Reads plugin.yml without checking for a name or version, which Bukkit requires.
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        for (final String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            this.commands.put(name, new PluginCommand());
        }
        final JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setServer(this);
        plugin.onEnable();
        return plugin;
    }

    public void dispatch(final String line) {
        final String[] words = line.trim().split(" +");
        if (words[0].equals("op")) {
            this.operators.add(words[1]);
            return;
        }
        final int at = words.length > 1 && words[1].startsWith("/") ? 1 : 0;
        final CommandSender sender = at == 1 ? new OnlinePlayer(words[0]) : this.console;
        final String label = words[at].replaceFirst("^/", "");
        final PluginCommand command = this.commands.get(label);
        if (command == null) {
            System.out.println("Unknown command: " + label);
            return;
        }
        command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
    }

    private class Sender implements CommandSender {
        private final String name;

        private Sender(final String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(final String message) {
            System.out.println("[to " + this.name + "] " + message);
        }

        @Override
        public boolean hasPermission(final String permission) {
            // Ignores the permission name: players named in an op line have every permission and
            // everyone else has none, unlike Bukkit, which checks the named permission.
            return Server.this.operators.contains(this.name);
        }
    }

    private class OnlinePlayer extends Sender implements Player {
        private OnlinePlayer(final String name) {
            super(name);
        }
    }
}
