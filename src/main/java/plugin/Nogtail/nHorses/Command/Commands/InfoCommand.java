/*
 * Shows a named horse's stored name, owner, trusted players and XP, then its health, jump and
 * speed, read from the live entity through the level manager. The horse is found by scanning every
 * stored UUID and comparing names without regard to case. Access requires ownership, a place on
 * the trusted list, or "nhorses.info.others".
 */
package plugin.Nogtail.nHorses.Command.Commands;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Horse;

import plugin.Nogtail.nHorses.Command.SimpleCommand;
import plugin.Nogtail.nHorses.Message;
import plugin.Nogtail.nHorses.Messaging;
import plugin.Nogtail.nHorses.nHorse;
import plugin.Nogtail.nHorses.nHorses;

public class InfoCommand extends SimpleCommand {

	public InfoCommand() {
		super("Info");
		setDescription("Shows horse info");
		setUse("[Horse]");
		setPermission("info");
		setArgsRange(1, 1);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		UUID uuid;
		nHorse nH = null;
		
		/* Get horse uuid using specified name */
		for (String horse : nHorses.getDataManager().getHorses()) {
			// The data manager keeps horse keys as UUID strings, so each key is parsed back to
			// fetch its record.
			uuid = UUID.fromString(horse);
			nH = nHorses.getDataManager().getHorseFromUuid(uuid);
			if (nH.getName() != null) {
				// The loop stops at the first case-insensitive match; if nothing matches, nH is
				// left holding the last horse scanned, which is why the name is compared again
				// below.
				if (nH.getName().equalsIgnoreCase(args[0]))
					break;
			}
		}
		
		/* Determine if the horse exists */
		if (nH != null && nH.getName() != null && nH.getName().equalsIgnoreCase(args[0])) {
			// Owner and trusted names are compared with the sender's name case-sensitively, unlike
			// the horse name.
			if (nH.getOwner().equals(sender.getName()) || nH.getTrusted().contains(sender.getName()) || sender.hasPermission("nhorses.info.others")) {
				String trusted = null;
				StringBuilder sb = new StringBuilder();

				/* Determine if horse has trusted players */
				if (!nH.getTrusted().isEmpty()) {
					for (String trustedPlayer : nH.getTrusted()) {
						sb.append(trustedPlayer + ", ");
						// Every name gets ", " appended, so two trusted players read "Alex, Sam,
						// "; trusted stays null when the list is empty, and the Trusted line is
						// then skipped.
						trusted = sb.toString();
					}
				}
				
				/* Display horse info */
				sender.sendMessage(ChatColor.GOLD + "--------[ " + ChatColor.RED + "Horse Info (" + nH.getName() + ")" + ChatColor.GOLD + " ]--------");
				
				if (nH.getName() != null)
					sender.sendMessage(ChatColor.RED + "Name: " + ChatColor.GRAY + nH.getName());
				if (nH.getOwner() != null)
					sender.sendMessage(ChatColor.RED + "Owner: " + ChatColor.GRAY + nH.getOwner());
				if (trusted != null)
					sender.sendMessage(ChatColor.RED + "Trusted: " + ChatColor.GRAY + trusted);
				if (nH.getXp() != null)
					sender.sendMessage(ChatColor.RED + "XP: " + ChatColor.GRAY + nH.getXp());
				
				// Each of the three stat lines fetches the entity by the horse's UUID from the
				// horse manager and casts it to Horse.
				sender.sendMessage(ChatColor.RED + "Health: " + ChatColor.GRAY + nHorses.getLevelManager().getHealth((Horse) nHorses.getHorseManager().getHorse(nH.getUuid())));
				sender.sendMessage(ChatColor.RED + "Jump: " + ChatColor.GRAY + nHorses.getLevelManager().getJump((Horse) nHorses.getHorseManager().getHorse(nH.getUuid())));
				sender.sendMessage(ChatColor.RED + "Speed: " + ChatColor.GRAY + nHorses.getLevelManager().getSpeed((Horse) nHorses.getHorseManager().getHorse(nH.getUuid())));
			} else {
				Messaging.send(sender, Message.getMessage("HORSE_NOTOWNER"));
			}
			return;
		}
		Messaging.send(sender, "Cannot find horse!");
	}

}
