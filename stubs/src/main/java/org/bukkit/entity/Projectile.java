package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

/* Stand-in for the server API's Projectile: an entity, such as an arrow, and who shot it. */
public class Projectile extends Entity {
	private final Entity shooter;

	public Projectile(UUID uuid, Location location, Entity shooter) {
		super(uuid, location);
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
