/*
 * Teleports a named horse to the sender's position once the sender is shown to own it, be trusted
 * on it, or hold "nhorses.summon.others". The record is found by scanning every stored UUID, and
 * the matching UUID is then used to fetch the entity from the horse manager.
 */
package plugin.Nogtail.nHorses.Command.Commands;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import plugin.Nogtail.nHorses.Command.SimpleCommand;
import plugin.Nogtail.nHorses.Message;
import plugin.Nogtail.nHorses.Messaging;
import plugin.Nogtail.nHorses.nHorse;
import plugin.Nogtail.nHorses.nHorses;

public class SummonCommand extends SimpleCommand {

	public SummonCommand() {
		super("Summon");
		setDescription("Summon horse");
		setUse("[Name]");
		setPermission("summon");
		setArgsRange(1, 1);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		UUID uuid = null;
		nHorse nH = null;
		
		/* Get horse by name */
		for (String horse : nHorses.getDataManager().getHorses()) {
			uuid = UUID.fromString(horse);
			nH = nHorses.getDataManager().getHorseFromUuid(uuid);
			if (nH.getName() != null) {
				// On a match the loop breaks with uuid still naming that horse, and the entity
				// lookup below depends on this.
				if (nH.getName().equalsIgnoreCase(args[0]))
					break;
			}
		}
		
		/* Determine if horse exists */
		if (nH == null || nH.getName() == null || !nH.getName().equalsIgnoreCase(args[0])) {
			Messaging.send(sender, "Cannot find horse!");
			return;
		}
		
		/* Determine if the player has permission to summon the horse */
		if (!(nH.getOwner().equals(sender.getName()) || nH.getTrusted().contains(sender.getName()) || sender.hasPermission("nhorses.summon.others"))) {
			Messaging.send(sender, Message.getMessage("HORSE_NOTOWNER"));
			return;
		}

		/* Get horse entity */
		Entity entity = nHorses.getHorseManager().getHorse(uuid);
		// If the horse manager returns no entity for the UUID, the command ends without telling
		// the sender.
		if (entity == null)
			return;
		
		Player p = (Player) sender;
		entity.teleport(p.getLocation());
		Messaging.send(sender, "Your horse has been summoned!");
	}

}
