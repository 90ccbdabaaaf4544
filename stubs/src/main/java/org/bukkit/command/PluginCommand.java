// Stand-in for Bukkit's PluginCommand: hands the command to its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return this.executor;
    }

    public boolean execute(final CommandSender sender, final String label, final String[] args) {
        return this.executor.onCommand(sender, this, label, args);
    }
}
