/*
 * Applies property arguments to a named horse once its record is found and the sender is shown to
 * own it, be trusted on it, or hold "nhorses.set.others". HorseProperties parses the arguments and
 * checks them against the horse's stored XP, then writes them onto the live entity fetched by
 * UUID.
 */
package plugin.Nogtail.nHorses.Command.Commands;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Horse;

import plugin.Nogtail.nHorses.Command.SimpleCommand;
import plugin.Nogtail.nHorses.HorseProperties;
import plugin.Nogtail.nHorses.Message;
import plugin.Nogtail.nHorses.Messaging;
import plugin.Nogtail.nHorses.nHorse;
import plugin.Nogtail.nHorses.nHorses;

public class SetCommand extends SimpleCommand {

	public SetCommand() {
		super("Set");
		setDescription("Sets properties of a horse");
		setUse("[Name] [Properties]");
		setPermission("set");
		// The range counts the horse name plus up to 127 property arguments.
		setArgsRange(1, 128);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		UUID uuid;
		nHorse nH = null;
		
		String horseName = args[0];
		HorseProperties hp = new HorseProperties();
		
		/* Get horse uuid using specified name */
		for (String horse : nHorses.getDataManager().getHorses()) {
			uuid = UUID.fromString(horse);
			nH = nHorses.getDataManager().getHorseFromUuid(uuid);
			// The loop stops at the first case-insensitive name match; a miss leaves nH holding
			// the last record scanned, hence the second comparison below.
			if (nH.getName() != null && nH.getName().equalsIgnoreCase(horseName))
				break;
		}
		
		/* Determine if the horse exists */
		if (nH == null || nH.getName() == null || !nH.getName().equalsIgnoreCase(horseName)) {
			Messaging.send(sender, "Cannot find horse!");
			return;
		}
		
		/* Determine if the player has permission to set the horses properties */
		if (!(nH.getOwner().equals(sender.getName()) || nH.getTrusted().contains(sender.getName()) || sender.hasPermission("nhorses.set.others"))) {
			Messaging.send(sender, Message.getMessage("HORSE_NOTOWNER"));
			return;
		}
		
		/* Get, validate properties */
		Map<String, Object> properties = hp.getProperties(Arrays.copyOfRange(args, 1, args.length), sender, nH.getXp());
		// The horse name is dropped, so only property tokens reach getProperties; a null result
		// ends the command before the entity is touched.
		if (properties == null)
			return;
		
		/* Set properties */
		hp.setProperties(properties, (Horse) nHorses.getHorseManager().getHorse(nH.getUuid()));
		
		Messaging.send(sender, "Properties updated!");
	}

}
