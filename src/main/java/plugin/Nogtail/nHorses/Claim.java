/*
 * Decides whether a player may claim an entity as their horse and, if so, records the claim.
 * claimHorse checks in a fixed order: no existing owner, a name given, allowed characters, a name
 * not already stored, the player under the limit, then payment. It sends a message and returns
 * false at the first check that fails. On success it writes a new record with the entity's current
 * chunk, keeps the xp of any stored unowned record, and returns true.
 */
package plugin.Nogtail.nHorses;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Chunk;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Claim {
	public static boolean claimHorse(Entity e, Player p, String name) {
		UUID uuid = e.getUniqueId();
		nHorse horse = nHorses.getDataManager().getHorseFromUuid(uuid);
		// An entity with no stored record starts at 0 xp.
		Double xp = 0.0;
		if (horse != null) {
			if (horse.getOwner() != null) {
				Messaging.send(p, "That horse has already been claimed!");
				return false;
			}
			xp = horse.getXp();
		}
		if (name == null) {
			Messaging.send(p, Message.getMessage("HORSE_NONAME"));
			return false;
		}
		
		// The whole name must be letters, digits or underscores: "Star_2" passes, "Star 2" fails
		// on the space, and an empty name fails because + needs at least one character.
		Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]+$");
        Matcher matcher = pattern.matcher(name);
        if (!matcher.find()) {
        	Messaging.send(p, Message.getMessage("HORSE_BADNAME"));
        	return false;
        }
		
		// The comparison ignores case, so "star" clashes with a stored "Star", even one on an
		// unowned record for this same entity.
		for (String key : nHorses.getDataManager().getHorses()) {
			UUID testuuid = UUID.fromString(key);
			if ((nHorses.getDataManager().getHorseFromUuid(testuuid).getName() != null) && (nHorses.getDataManager().getHorseFromUuid(testuuid).getName().equalsIgnoreCase(name))) {
				Messaging.send(p, Message.getMessage("HORSE_NAMEINUSE"));
				return false;
			}
		}
		Integer owned = 0;
		
		for (String key : nHorses.getDataManager().getHorses()) {
			UUID testuuid = UUID.fromString(key);
			// Owners are matched by the player's name string, not by UUID.
			if ((nHorses.getDataManager().getHorseFromUuid(testuuid).getOwner() != null) && (nHorses.getDataManager().getHorseFromUuid(testuuid).getOwner().equals(p.getName()))) {
				owned++;
			}
		}
		// With maxclaimed at 3, a player who already owns 3 horses is refused unless they hold
		// nhorses.bypass.maxclaim.
		if (!((nHorses.getConfigManager().getConfig().getInt("maxclaimed") > owned) || (p.hasPermission("nhorses.bypass.maxclaim")))) {
			Messaging.send(p, "You have reached the maximum amount of horses!");
			return false;
		}
		// The withdrawal is tried last, so a refused claim costs nothing. The bypass permission only
		// excuses a failed withdrawal.
		if (!nHorses.getEconomy().withdraw(p, nHorses.getConfigManager().getConfig().getDouble("claimcost")) && !(p.hasPermission("nhorses.bypass.cost"))) {
			Messaging.send(p, Message.getMessage("ECO_BADECO"));
			return false;
		}
		Chunk chunk = e.getLocation().getChunk();
		nHorses.getDataManager().setHorse(new nHorse(uuid, name, p.getName(), null, xp, chunk));
		Messaging.send(p, "You have sucessfully claimed " + name + "!");
		return true;
	}
}
