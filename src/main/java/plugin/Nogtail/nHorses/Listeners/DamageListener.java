/*
 * Guards and tracks horses that the data manager has stored. For a hit by another entity, the
 * invincible setting cancels non-player damage. A player hit, direct or by a shot projectile, is
 * cancelled with a message unless the player has the bypass permission, owns the horse or is
 * trusted on it. Other damage to an owned horse may be cancelled by the same setting; otherwise it
 * goes to the level manager. On death, an online owner is told and the record is removed.
 */
package plugin.Nogtail.nHorses.Listeners;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

import plugin.Nogtail.nHorses.Message;
import plugin.Nogtail.nHorses.Messaging;
import plugin.Nogtail.nHorses.nHorse;
import plugin.Nogtail.nHorses.nHorses;

public class DamageListener
implements Listener {

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		UUID uuid = event.getEntity().getUniqueId();
		nHorse horse = nHorses.getDataManager().getHorseFromUuid(uuid);

		if (!(event.getEntity() instanceof Horse)) {
			return;
		}
		// Arrows and other projectiles land here, because the damager is the projectile rather
		// than its shooter. "invincible" then cancels the hit even for untracked horses. A
		// projectile shot by a player goes on to the checks below as that player.
		Entity damager = event.getDamager();
		if (!(damager instanceof Player)) {
			if (nHorses.getConfigManager().getConfig().getBoolean("invincible"))
				event.setCancelled(true);
			if (!(damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player))
				return;
			damager = (Player) ((Projectile) damager).getShooter();
		}
		if (horse == null) {
			return;
		}
		if (horse.getOwner() == null) {
			return;
		}
		// This cast holds because damager is either a Player already or was replaced by the
		// projectile's Player shooter above.
		Player player = (Player)damager;
		
		// The checks run in order: bypass permission, then owner, then the trusted list. Owner and
		// trusted entries are matched by player name strings, not UUIDs, so a renamed player no
		// longer matches.
		if(player.hasPermission("nhorses.bypass.damage")){
			return;
		}else if(horse.getOwner().equals(player.getName())){
			return;
		}else if(horse.getTrusted().contains(player.getName())){
			return;
		}else{
			Messaging.send(player, Message.getMessage("HORSE_NOTOWNER"));
		}
			
		// Only the final else branch falls through to here, so a warned player always has the hit
		// cancelled.
		event.setCancelled(true);
	}

	/**
	 * The warning suppression covers getPassenger, the single-passenger call used further down.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		UUID uuid = event.getEntity().getUniqueId();
		nHorse horse = nHorses.getDataManager().getHorseFromUuid(uuid);

		if (!(event.getEntity() instanceof Horse)) {
			return;
		}
		if (horse == null) {
			return;
		}
		if (horse.getOwner() == null) {
			return;
		}
		// Unlike the by-entity handler, this cancel applies only to stored horses that have an
		// owner.
		if (nHorses.getConfigManager().getConfig().getBoolean("invincible")) {
			event.setCancelled(true);
		}

		// A cancelled hit does not count toward the health level.
		if (!event.isCancelled() && nHorses.getLevelManager().updateHealth((Horse)event.getEntity(), event.getDamage())) {
			// The message goes only to a Player rider; other passengers are skipped.
			if (event.getEntity().getPassenger() instanceof Player) {
				Messaging.send((CommandSender)event.getEntity().getPassenger(), "Health level increased!");
			}
		}
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		UUID uuid = event.getEntity().getUniqueId();
		nHorse horse = nHorses.getDataManager().getHorseFromUuid(uuid);

		if (!(event.getEntity() instanceof Horse)) {
			return;
		}
		if (horse == null) {
			return;
		}
		// getPlayerExact returns null when no online player has exactly that name, so offline
		// owners get no message.
		if ((horse.getOwner() != null) && (Bukkit.getPlayerExact(horse.getOwner()) != null)) {
			Messaging.send(Bukkit.getPlayerExact(horse.getOwner()), "The horse " + horse.getName() + " has been killed!");
		}
		// The record is removed even when the horse had no owner.
		nHorses.getDataManager().removeHorse(horse);
	}
}
