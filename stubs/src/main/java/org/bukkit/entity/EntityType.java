package org.bukkit.entity;

/* Stand-in for the server API's EntityType. */
public enum EntityType {
	HORSE
}
