package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/* Stand-in for the server API's Player: messages go to the server's output as "[Name] text". */
public class Player extends Entity implements CommandSender {
	private final String name;
	private final boolean op;
	/* Permissions granted at join */
	private final Set<String> permissions;
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public Player(String name, Location location, boolean op, Set<String> permissions) {
		super(UUID.randomUUID(), location);
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/* Op has every permission; others have those granted or declared "default: true" */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission) || Bukkit.getServer().getDefaultPermissions().contains(permission);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	/* There is no terrain: the target is the block under the player's feet */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location at = getLocation();
		return new Block(getWorld(), (int) Math.floor(at.getX()), (int) Math.floor(at.getY()) - 1, (int) Math.floor(at.getZ()));
	}
}
