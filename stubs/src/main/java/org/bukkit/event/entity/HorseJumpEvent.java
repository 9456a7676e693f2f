package org.bukkit.event.entity;

import org.bukkit.entity.Horse;

/* Stand-in for the server API's HorseJumpEvent. */
public class HorseJumpEvent {
	private final Horse horse;

	public HorseJumpEvent(Horse horse) {
		this.horse = horse;
	}

	public Horse getEntity() {
		return horse;
	}
}
