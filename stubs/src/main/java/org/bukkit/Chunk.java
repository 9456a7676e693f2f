package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

/* Stand-in for the server API's Chunk: a 16 by 16 column of a world. */
public class Chunk {
	private final World world;
	private final int x, z;

	public Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	/* The entities standing in this chunk */
	public Entity[] getEntities() {
		List<Entity> inside = new ArrayList<Entity>();
		for (Entity entity : world.getEntities()) {
			Chunk chunk = entity.getLocation().getChunk();
			if (chunk.x == x && chunk.z == z)
				inside.add(entity);
		}
		return inside.toArray(new Entity[0]);
	}
}
