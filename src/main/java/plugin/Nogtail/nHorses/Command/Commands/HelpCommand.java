/*
 * Lists, eight per page, the subcommands whose "nhorses." permission the sender holds, or shows
 * one command's details when the argument is not a number. The list comes from the command
 * manager's snapshot and uses the same permission prefix as the dispatcher.
 */
package plugin.Nogtail.nHorses.Command.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import plugin.Nogtail.nHorses.Command.NHCommand;
import plugin.Nogtail.nHorses.Command.SimpleCommand;
import plugin.Nogtail.nHorses.Messaging;
import plugin.Nogtail.nHorses.nHorses;

public class HelpCommand extends SimpleCommand {

	public HelpCommand() {
		super("Help");
		setDescription("Shows plugin help");
		setUse("[Page/Command]");
		setPermission("help");
		setArgsRange(0, 1);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		/* Generate command list */
		List<NHCommand> commands = new ArrayList<NHCommand>();
		for (NHCommand command : nHorses.getCommandManager().getCommands())
			if (sender.hasPermission("nhorses." + command.getPermission()))
				commands.add(command);
		
		/* Get max pages */
		Integer page = 1;
		// Ceiling division: 17 visible commands give 17 / 8 = 2, plus one page for the remainder
		// of 1, so 3 pages; exactly 16 give 2. With no visible commands, maxPage is 0.
		Integer maxPage = commands.size() / 8;
		if (commands.size() % 8 != 0)
			maxPage++;
		
		/* Parse page number or command help */
		if (args.length != 0) {
			try {
				page = Integer.parseInt(args[0]);
				// Page 0, negative pages and pages past maxPage are rejected; when maxPage is 0,
				// every explicit page number fails here.
				if (page > maxPage || page < 1) {
					Messaging.send(sender, "That page does not exist!");
					return;
				}
			} catch (NumberFormatException e) {
				// Any non-numeric argument is taken as a command name, so "/NH Help Summon" shows
				// Summon's details; the lookup searches all registered commands, not only the
				// filtered list.
				NHCommand cmd = nHorses.getCommandManager().getCommand(args[0]);
				
				// Determine if the command exists
				if (cmd == null) {
					Messaging.send(sender, "Cannot get help for a command that does not exist!");
					return;
				}
				// Command exists, display its help
				nHorses.getCommandManager().displayHelp(cmd, sender);
				return;
			}
		}
		
		/* Display Command List */
		int min = (page - 1) * 8;
		// Page 3 of 17 commands gives min 16 and max 24, which is clipped below to 17, so only the
		// last command prints.
		int max = min + 8;	
		
		if (max > commands.size())
			max = commands.size();
		
		/* Display header */
		sender.sendMessage(ChatColor.GOLD + "--------[ " + ChatColor.RED + "nHorses Help (" + page  + "/" + maxPage + ")" + ChatColor.GOLD + " ]--------");

		for (int i = min; i < max; i++) {
			NHCommand cmd = commands.get(i);
			sender.sendMessage(ChatColor.RED + "/NH " + cmd.getName() + ": " + ChatColor.GRAY + cmd.getDescription());
		}
	}

}
