/*
 * Sends plugin chat with a gold "[nHorses]" prefix and red text, either to one sender or to every
 * online player.
 */
package plugin.Nogtail.nHorses;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Messaging {
	public static void send(CommandSender commandSender, String message) {
		commandSender.sendMessage(ChatColor.GOLD + "[nHorses] " + ChatColor.RED + message);
	}

	public static void broadcast(String message) {
		Bukkit.broadcastMessage(ChatColor.GOLD + "[nHorses] " + ChatColor.RED + message);
	}
}
