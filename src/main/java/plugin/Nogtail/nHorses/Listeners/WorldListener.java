/*
 * Records the chunk that each stored horse was in when that chunk unloads.
 */
package plugin.Nogtail.nHorses.Listeners;

import java.util.UUID;

import org.bukkit.Chunk;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkUnloadEvent;

import plugin.Nogtail.nHorses.nHorse;
import plugin.Nogtail.nHorses.nHorses;

public class WorldListener
implements Listener {

	@EventHandler
	public void onChunkUnload(ChunkUnloadEvent event) {
		Chunk chunk = event.getChunk();
		// Every entity in the unloading chunk is looked up by UUID, and untracked entities are
		// skipped.
		for (Entity entity : chunk.getEntities()) {
			UUID uuid = entity.getUniqueId();
			nHorse horse = nHorses.getDataManager().getHorseFromUuid(uuid);
			if (horse != null) {
				// remember where the horse was when its chunk unloaded
				horse.setChunk(chunk);
				// The changed record is passed back to the data manager through setHorse.
				nHorses.getDataManager().setHorse(horse);
			}
		}
	}
}
