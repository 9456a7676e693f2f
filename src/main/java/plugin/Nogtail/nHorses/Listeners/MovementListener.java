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
		UUID uuid;
		if (!player.isInsideVehicle()) {
			return;
		}
		if (!(player.getVehicle() instanceof Horse))
			return;
		uuid = player.getVehicle().getUniqueId();
		nHorse horse = nHorses.getDataManager().getHorseFromUuid(uuid);
		if (horse == null) {
			return;
		}
		if (horse.getOwner() == null) {
			return;
		}
		// Straight-line 3D distance for this move, e.g. (0,64,0) to (3,64,4) gives 5.0.
		Double distance = Double.valueOf(event.getFrom().distance(event.getTo()));
		nHorses.getLevelManager().updateSpeed(horse, distance);
	}

	@EventHandler
	public void onHorseJump(HorseJumpEvent event) {
		Horse horse = event.getEntity();

		// There is no tracked-horse or owner check here, so every jumping horse is passed to
		// updateJump.
		if (nHorses.getLevelManager().updateJump(horse))
			Messaging.send((CommandSender)horse.getPassenger(), "Jump level increased!");
	}
}
