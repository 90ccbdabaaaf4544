/*
 * Handles the status command for players: the console and players without the permission are
 * refused, and with no arguments a background thread asks every StatusChecker in turn, sending the
 * player one coloured line per service.
 */
package fr.daldenex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdStats implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			final Player p = (Player) sender;
			if (!sender.hasPermission("mojangstat.use")) {
				sender.sendMessage(ChatColor.GOLD + "Chat++ >> " + ChatColor.RED + "You do not have permission to run this command !");
				return false;
			}
			if (args.length == 0) {
				
				// The checks make blocking network calls, so they run on a new thread, and the
				// method returns true before any line reaches the player.
				new Thread(() -> {
		        for (final StatusChecker statusChecker : StatusChecker.values()) {
		            final String service = statusChecker.getName();
		            final StatusChecker.Status status = statusChecker.getStatus(true);
		            p.sendMessage("§4[Mojang] §e" + service + "§r: " + status.getColor() + status.getDescription());
		            }
				}).start();
				return true;
			}
			// Any argument makes it return false, which lets Bukkit show the command's usage.
			return false;
		}
		sender.sendMessage("The console can not execute this command !");
		return false;
	}
}
