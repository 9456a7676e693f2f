package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;

/* Stand-in for the server API's World: a name and the entities in it; every chunk is loaded. */
public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Chunk getChunkAt(int x, int z) {
		return new Chunk(this, x, z);
	}

	public List<Entity> getEntities() {
		return entities;
	}

	/* Horses are the only type spawned here */
	public Entity spawnEntity(Location location, EntityType type) {
		Horse horse = new Horse(UUID.randomUUID(), location);
		entities.add(horse);
		return horse;
	}
}
