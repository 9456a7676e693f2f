package org.bukkit.event.world;

import org.bukkit.Chunk;

/* Stand-in for the server API's ChunkUnloadEvent. */
public class ChunkUnloadEvent {
	private final Chunk chunk;

	public ChunkUnloadEvent(Chunk chunk) {
		this.chunk = chunk;
	}

	public Chunk getChunk() {
		return chunk;
	}
}
