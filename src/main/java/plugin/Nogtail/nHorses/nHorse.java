/*
 * Holds one horse record, keyed by the horse entity's UUID. It stores the horse's name, its
 * owner's player name, the names of trusted players, its earned xp and the chunk it was last known
 * in. The constructor fixes name and owner, since neither has a setter, while uuid, trusted, xp
 * and chunk can be replaced later.
 */
package plugin.Nogtail.nHorses;

import java.util.List;
import java.util.UUID;

import org.bukkit.Chunk;

/**
 * One stored horse, as DataManager reads and writes it. An unclaimed horse has no name or owner.
 */
public class nHorse {
	private UUID uuid;
	private String name;
	private String owner;
	private List<String> trusted;
	private Double xp;
	private Chunk chunk;

	public nHorse(UUID uuid, String name, String owner, List<String> trusted, Double xp, Chunk chunk) {
		this.uuid = uuid;
		this.name = name;
		this.owner = owner;
		this.trusted = trusted;
		this.xp = xp;
		this.chunk = chunk;
	}

	public UUID getUuid() {
		return uuid;
	}

	public String getName() {
		return name;
	}

	public String getOwner() {
		return owner;
	}

	/**
	 * Returns the list this record holds, not a copy, so adding or removing names through it
	 * changes the record.
	 */
	public List<String> getTrusted() {
		return trusted;
	}

	public Double getXp() {
		return xp;
	}

	public Chunk getChunk() {
		return chunk;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public void setTrusted(List<String> trusted) {
		this.trusted = trusted;
	}

	public void setXp(Double xp) {
		this.xp = xp;
	}

	public void setChunk(Chunk chunk) {
		this.chunk = chunk;
	}
}
