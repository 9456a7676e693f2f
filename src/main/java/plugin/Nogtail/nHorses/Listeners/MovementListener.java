/*
 * Feeds riding activity into horse levelling. A move by a player riding a stored, owned horse
 * passes the distance moved to updateSpeed. A jump by such a horse goes to updateJump, and a true
 * result tells the rider.
 */
package plugin.Nogtail.nHorses.Listeners;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.HorseJumpEvent;
import org.bukkit.event.player.PlayerMoveEvent;

import plugin.Nogtail.nHorses.Messaging;
import plugin.Nogtail.nHorses.nHorse;
import plugin.Nogtail.nHorses.nHorses;

public class MovementListener
implements Listener {

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if (!player.isInsideVehicle()) {
			return;
		}
		if (!(player.getVehicle() instanceof Horse))
			return;
		UUID uuid = player.getVehicle().getUniqueId();
		nHorse horse = nHorses.getDataManager().getHorseFromUuid(uuid);
		if (horse == null) {
			return;
		}
		if (horse.getOwner() == null) {
			return;
		}
		// This is the straight-line distance between the two positions in blocks. For example,
		// from (0,64,0) to (3,64,4) it is 5.0.
		Double distance = event.getFrom().distance(event.getTo());
		nHorses.getLevelManager().updateSpeed(horse, distance);
	}

	@EventHandler
	public void onHorseJump(HorseJumpEvent event) {
		Horse horse = event.getEntity();
		nHorse nH = nHorses.getDataManager().getHorseFromUuid(horse.getUniqueId());

		// Only a stored horse with an owner is passed to updateJump, as in onPlayerMove.
		if (nH == null || nH.getOwner() == null)
			return;
		// A true return means the jump level rose, and the passenger is told.
		if (nHorses.getLevelManager().updateJump(horse))
			Messaging.send((CommandSender)horse.getPassenger(), "Jump level increased!");
	}
}
