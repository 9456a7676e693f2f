/*
 * Lists, eight per page, the horses whose owner matches the sender's name (ignoring case) or whose
 * trusted list contains it. All stored records are read and filtered first, then the page argument
 * is checked against the page count.
 */
package plugin.Nogtail.nHorses.Command.Commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import plugin.Nogtail.nHorses.Command.SimpleCommand;
import plugin.Nogtail.nHorses.Messaging;
import plugin.Nogtail.nHorses.nHorse;
import plugin.Nogtail.nHorses.nHorses;

public class ListCommand extends SimpleCommand {

	public ListCommand() {
		super("List");
		setDescription("List users horses");
		setUse("[Page]");
		setPermission("list");
		setArgsRange(0, 1);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		int page = 1;
		List<nHorse> horses = new ArrayList<nHorse>();
		
		/* Generate horse list */
		for (String id : nHorses.getDataManager().getHorses()) {
			UUID uuid = UUID.fromString(id);
			nHorse nH = nHorses.getDataManager().getHorseFromUuid(uuid);
			// Unclaimed horses have a null owner and are skipped before the name comparison.
			if (nH.getOwner() != null) {
				if (nH.getOwner().equalsIgnoreCase(sender.getName()) || nH.getTrusted().contains(sender.getName())) {
					horses.add(nH);
				}
			}
		}
		
		/* Get max pages */
		Integer maxPage = horses.size() / 8;
		// Nine matching horses give 9 / 8 = 1, plus 1 for the remainder, so 2 pages. With no
		// matches maxPage is 0, so any explicit page is rejected, while the default page 1 prints
		// only the header "(1/0)".
		if (horses.size() % 8 != 0)
			maxPage++;
		
		/* Parse page number */
		if (args.length == 1) {
			try {
				page = Integer.parseInt(args[0]);
				if (page > maxPage || page < 1) {
					Messaging.send(sender, "That page does not exist!");
					return;
				}
			} catch (NumberFormatException e) {
				// Unlike HelpCommand, a non-numeric argument here is treated only as a bad page.
				Messaging.send(sender, "That page does not exist!");
				return;
			}
		}
		
		/* Display horse list */
		int min = (page - 1) * 8;
		int max = min + 8;	
		
		if (max > horses.size()) {
			max = horses.size();
		}
		
		/* Display header */
		sender.sendMessage(ChatColor.GOLD + "--------[ " + ChatColor.RED + "Horses List (" + page + "/" + maxPage + ")" + ChatColor.GOLD + " ]--------");

		for (int i = min; i < max; i++) {
			nHorse nH = horses.get(i);
			sender.sendMessage(ChatColor.RED + nH.getName() + ": " + ChatColor.GRAY + nH.getOwner());
		}
	}

}
