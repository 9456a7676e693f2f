package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

/* Stand-in for the server API's Block: a block position in a world. */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
