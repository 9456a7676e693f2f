package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/* Stand-in for the server API's EntityDamageByEntityEvent: damage with a damager. */
public class EntityDamageByEntityEvent extends EntityDamageEvent {
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity entity, Entity damager, double damage) {
		super(entity, damage);
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}
}
