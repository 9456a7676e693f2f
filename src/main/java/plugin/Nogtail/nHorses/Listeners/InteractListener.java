package plugin.Nogtail.nHorses.Listeners;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

import plugin.Nogtail.nHorses.Claim;
import plugin.Nogtail.nHorses.Message;
import plugin.Nogtail.nHorses.Messaging;
import plugin.Nogtail.nHorses.nHorse;
import plugin.Nogtail.nHorses.nHorses;

/**
 * Claims a horse right-clicked with a name tag, and keeps players who are neither owner nor
 * trusted off owned horses.
 */
public class InteractListener
implements Listener {

	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		Entity entity = event.getRightClicked();
		Player player = event.getPlayer();

		if (!(entity instanceof Horse)) {
			return;
		}
		// An unnamed tag gives a null name, which Claim answers with HORSE_NONAME.
		ItemStack item = player.getItemInHand();
		if (item != null && item.getType() == Material.NAME_TAG && player.hasPermission("nhorses.claim")) {
			if (!Claim.claimHorse(entity, player, item.getItemMeta().getDisplayName()))
				event.setCancelled(true);
			return;
		}
		nHorse horse = nHorses.getDataManager().getHorseFromUuid(entity.getUniqueId());
		if (horse == null || horse.getOwner() == null) {
			return;
		}
		if (horse.getOwner().equals(player.getName()) || horse.getTrusted().contains(player.getName()) || player.hasPermission("nhorses.bypass.interact")) {
			return;
		}
		Messaging.send(player, Message.getMessage("HORSE_NOTOWNER"));
		event.setCancelled(true);
	}
}
