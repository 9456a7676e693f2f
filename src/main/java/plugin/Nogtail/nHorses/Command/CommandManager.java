/*
 * Routes each "/NH" command to a registered subcommand, keyed by its lower-cased name. onCommand
 * looks up the first argument, checks the sender's "nhorses." permission, answers a lone "?" with
 * displayHelp, checks the argument count against the subcommand's range, and finally passes the
 * remaining arguments to execute. addCommand must register a subcommand before anyone can reach
 * it, since the map is the only registry. getCommands hands out a list snapshot that HelpCommand
 * filters and pages.
 */
package plugin.Nogtail.nHorses.Command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import plugin.Nogtail.nHorses.Message;
import plugin.Nogtail.nHorses.Messaging;

public class CommandManager implements CommandExecutor {
	/**
	 * Keys are lower-cased names, so getCommand lookups ignore case, and adding two commands whose
	 * names differ only by case keeps the later one.
	 */
	private Map<String, NHCommand> commands = new HashMap<String, NHCommand>();
	
	public void addCommand(NHCommand command) {
		this.commands.put(command.getName().toLowerCase(), command);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Any other command routed to this executor falls through to the final return true, so the
		// server never prints its own usage text.
		if (command.getName().equalsIgnoreCase("NH")) {
			if (args.length < 1) {
				Messaging.send(sender, "nHorses by Sample Dev, try /NH Help for commands");
				return true;
			}
			
			/* Get command */
			NHCommand nHCommand = this.getCommand(args[0]);
			
			/* Check if command exists */
			if (nHCommand == null) {
				Messaging.send(sender, Message.getMessage("COMMAND_BADCOMMAND"));
				return true;
			}
			
			/* Check permission */
			if (!sender.hasPermission("nhorses." + nHCommand.getPermission())) {
				// The permission node is "nhorses." followed by the subcommand's suffix, for
				// example "nhorses.claim" for Claim.
				Messaging.send(sender, Message.getMessage("COMMAND_NOPERMISSION"));
				return true;
			}
			
			/* Help */
			if (args.length == 2 && args[1].equals("?")) {
				// Help is tested before the argument range, so "/NH Reload ?" shows help even
				// though Reload accepts no arguments.
				this.displayHelp(nHCommand, sender);
				return true;
			}
			
			/* Check if the command is within args range */
			if ((args.length - 1) < nHCommand.getMinArgs() || (args.length - 1) > nHCommand.getMaxArgs()) {
				Messaging.send(sender, Message.getMessage("COMMAND_BADARGS"));
				return true;
			}
			
			// args[0] is the subcommand name, so the range test above excludes it: "/NH Summon
			// Star" counts 1 argument, which fits Summon's range of 1 to 1, and the subcommand
			// then receives ["Star"].
			final String[] commandArgs = Arrays.copyOfRange(args, 1, args.length);
			
			/* Execute command */
			nHCommand.execute(sender, commandArgs);
		}
		
		return true;
	}
	
	public NHCommand getCommand(String name) {
		// Unknown names return null, which onCommand and HelpCommand both test for.
		if (this.commands.containsKey(name.toLowerCase()))
			return this.commands.get(name.toLowerCase());
		return null;
	}

	public List<NHCommand> getCommands() {
		// Returns a new list in HashMap order, so the order is not fixed and callers can change
		// the list without touching the registry.
		return new ArrayList<NHCommand>(this.commands.values());
	}
	
	public void displayHelp(NHCommand cmd, CommandSender sender) {
		sender.sendMessage(ChatColor.GOLD + "--------[ " + ChatColor.RED + "nHorses Help (" + cmd.getName() + ")" + ChatColor.GOLD + " ]--------");
		sender.sendMessage(ChatColor.RED + "Command: " + ChatColor.GRAY + cmd.getName());
		sender.sendMessage(ChatColor.RED + "Usage: " + ChatColor.GRAY + "/NH " + cmd.getName() + " " + cmd.getUse());
		sender.sendMessage(ChatColor.RED + "Description: " + ChatColor.GRAY + cmd.getDescription());
	}

}
