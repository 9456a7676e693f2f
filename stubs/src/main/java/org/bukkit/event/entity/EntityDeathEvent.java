package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/* Stand-in for the server API's EntityDeathEvent. */
public class EntityDeathEvent {
	private final Entity entity;

	public EntityDeathEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}
