package plugin.Nogtail.nHorses.Command.Commands;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import plugin.Nogtail.nHorses.Command.SimpleCommand;
import plugin.Nogtail.nHorses.Message;
import plugin.Nogtail.nHorses.Messaging;
import plugin.Nogtail.nHorses.nHorse;
import plugin.Nogtail.nHorses.nHorses;

/**
 * Adds an online player to a horse's trusted list. Arguments come in the order player, then horse.
 */
public class TrustCommand extends SimpleCommand {

	public TrustCommand() {
		super("Trust");
		setDescription("Trust player");
		setUse("[Player] [Horse]");
		setPermission("trust");
		setArgsRange(2, 2);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		UUID uuid = null;
		nHorse nH = null;
		
		/* Get horse, set uuid, set nH using name of horse specified */
		for (String horse : nHorses.getDataManager().getHorses()) {
			uuid = UUID.fromString(horse);
			nH = nHorses.getDataManager().getHorseFromUuid(uuid);
			if (nH.getName() != null) {
				// The horse name is the second argument.
				if (nH.getName().equalsIgnoreCase(args[1]))
					break;
			}
		}
		
		/* Determine if horse exists */
		if (nH == null || nH.getName() == null || !nH.getName().equalsIgnoreCase(args[1])) {
			Messaging.send(sender, "Cannot find horse!");
			return;
		}
		
		/* Determine if user has permission to trust players on this horse */
		if (!(nH.getOwner().equals(sender.getName()) || sender.hasPermission("nhorses.trust.others"))) {
			Messaging.send(sender, Message.getMessage("HORSE_NOTOWNER"));
			return;
		}
		
		/* Get Player object using player name specified */
		Player player = Bukkit.getPlayer(args[0]);
		
		/* Determine if player exists */
		if (player == null) {
			Messaging.send(sender, "Player not found!");
			return;
		}
		
		List<String> trusted = nH.getTrusted();
		
		/* Check if player is already trusted */
		if (trusted.contains(player.getName())) {
			Messaging.send(sender, "That player is already trusted!");
			return;
		}
		
		/* Add player to horses trusted list */
		trusted.add(player.getName());
		nH.setTrusted(trusted);
		
		/* Update horse information */
		nHorses.getDataManager().setHorse(nH);
		
		Messaging.send(sender, "Successfully trusted " + player.getName() + "!");
	}

}
