package org.bukkit;

/* Stand-in for the server API's Material: the items a player holds here. */
public enum Material {
	AIR, NAME_TAG
}
