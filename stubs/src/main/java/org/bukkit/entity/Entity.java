package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

/* Stand-in for the server API's Entity: an id, a place, and who rides whom. */
public class Entity {
	private final UUID uuid;
	private Location location;
	private Entity passenger, vehicle;

	public Entity(UUID uuid, Location location) {
		this.uuid = uuid;
		this.location = location;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public Entity getPassenger() {
		return passenger;
	}

	/* Either one leaves whom it rode with before */
	public void setPassenger(Entity passenger) {
		eject();
		if (passenger.vehicle != null)
			passenger.vehicle.eject();
		this.passenger = passenger;
		passenger.vehicle = this;
	}

	/* Throws off the passenger, if any */
	public void eject() {
		if (passenger != null)
			passenger.vehicle = null;
		passenger = null;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public boolean isInsideVehicle() {
		return vehicle != null;
	}
}
