/*
 * Releases a named horse by writing a new record that keeps the UUID, XP and chunk and passes null
 * for the three other constructor arguments. Only the owner (matched by exact name) or a holder of
 * "nhorses.unclaim.others" may do this; trusted players cannot.
 */
package plugin.Nogtail.nHorses.Command.Commands;

import java.util.UUID;

import org.bukkit.command.CommandSender;

import plugin.Nogtail.nHorses.Command.SimpleCommand;
import plugin.Nogtail.nHorses.Message;
import plugin.Nogtail.nHorses.Messaging;
import plugin.Nogtail.nHorses.nHorse;
import plugin.Nogtail.nHorses.nHorses;

public class UnclaimCommand extends SimpleCommand {

	public UnclaimCommand() {
		super("Unclaim");
		setDescription("Unclaims horse");
		setUse("[Name]");
		setPermission("unclaim");
		setArgsRange(1, 1);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		nHorse nH = null;
		
		/* Find horse using specified name */
		for (String horse : nHorses.getDataManager().getHorses()) {
			UUID uuid = UUID.fromString(horse);
			nH = nHorses.getDataManager().getHorseFromUuid(uuid);
			if (nH.getName() != null) {
				// The first case-insensitive match ends the search; otherwise nH holds the last
				// record, so the name is compared again below.
				if (nH.getName().equalsIgnoreCase(args[0])) {
					break;
				}
			}
		}
		
		/* Determine if the horse exists */
		if (nH == null || nH.getName() == null || !nH.getName().equalsIgnoreCase(args[0])) {
			Messaging.send(sender, "That horse does not exist!");
			return;
		}
		
		/* Check permission */
		if (!(nH.getOwner().equals(sender.getName()) || sender.hasPermission("nhorses.unclaim.others"))) {
			Messaging.send(sender, Message.getMessage("HORSE_NOTOWNER"));
			return;
		}
		
		/* Set horses data to generic */
		nHorses.getDataManager().setHorse(new nHorse(
			nH.getUuid(),
			null,
			null,
			null,
			nH.getXp(),
			nH.getChunk()
		));
		
		// Reaching here, the stored record has been replaced, and the old nH object is no longer
		// used.
		Messaging.send(sender, "You have unclaimed your horse!");
	}

}
