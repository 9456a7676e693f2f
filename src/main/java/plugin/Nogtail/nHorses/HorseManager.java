package plugin.Nogtail.nHorses;

import java.util.UUID;

import org.bukkit.entity.Entity;

public class HorseManager {
	/**
	 * Looks for the stored horse among the entities of its chunk's world. Returns null when the
	 * horse has no record, its world is not loaded or its entity is gone.
	 */
	public Entity getHorse(UUID uuid) {
		nHorse horse = nHorses.getDataManager().getHorseFromUuid(uuid);
		if (horse == null || horse.getChunk() == null)
			return null;
		for (Entity entity : horse.getChunk().getWorld().getEntities())
			if (entity.getUniqueId().equals(uuid))
				return entity;
		return null;
	}
}
