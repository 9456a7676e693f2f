/*
 * Tracks progress toward horse stat levels in memory, keyed by entity UUID. It counts distance for
 * speed, jumps for jump strength and damage taken for max health. These totals are never stored,
 * so they last only as long as this instance. Each jump or health update adds to its counter and
 * compares it with a threshold that grows with the current level. Passing the threshold raises the
 * stat by a configured step, keeps the leftover, adds xp and rewrites the record.
 */
package plugin.Nogtail.nHorses;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Horse;

public class LevelManager {
	private Map<UUID, Double> speed = new HashMap<UUID, Double>();
	private Map<UUID, Double> health = new HashMap<UUID, Double>();

	private Map<UUID, Double> jump = new HashMap<UUID, Double>();
	
	/**
	 * Only accumulates the distance; no threshold is checked here.
	 */
	public void updateSpeed(nHorse horse, Double distance) {
		if (speed.get(horse.getUuid()) == null) {
			speed.put(horse.getUuid(), 0.0);
		}
		speed.put(horse.getUuid(), speed.get(horse.getUuid()) + distance);
	}
	
	public boolean updateJump(Horse h) {
		UUID uuid = h.getUniqueId();
		// The record is read first because a level-up adds xp to it and writes it back.
		nHorse horse = nHorses.getDataManager().getHorseFromUuid(uuid);
		if (jump.get(uuid) == null) {
			jump.put(uuid, 0.0);
		}
		jump.put(uuid, jump.get(uuid) + 1);
		// jumps the horse must make before it gains a jump level
		Double levelAmount = nHorses.getConfigManager().getConfig().getDouble("jumpbase") + 
				(nHorses.getConfigManager().getConfig().getDouble("jumpmultiplier") * getJump(h));
		// With jumpbase 10, jumpmultiplier 2, jumpsize 0.25 and strength 0.75, the level is 3 and
		// the threshold is 16. The 17th jump raises strength to 1.0 and leaves the counter at 1.
		if (jump.get(uuid) > levelAmount) {
			h.setJumpStrength(h.getJumpStrength() + nHorses.getConfigManager().getConfig().getDouble("jumpsize"));
			jump.put(uuid, jump.get(uuid) - levelAmount);
			horse.setXp(horse.getXp() + nHorses.getConfigManager().getConfig().getDouble("jumpxpreward"));
			nHorses.getDataManager().setHorse(horse);
			return true;
		}
		return false;
	}
	
	public boolean updateHealth(Horse h, Double damage) {
		UUID uuid = h.getUniqueId();
		nHorse horse = nHorses.getDataManager().getHorseFromUuid(uuid);
		if (health.get(uuid) == null) {
			health.put(uuid, 0.0);
		}
		health.put(uuid, health.get(uuid) + damage);
		// damage the horse must take before it gains a health level
		Double levelAmount = nHorses.getConfigManager().getConfig().getDouble("healthbase") + 
				(nHorses.getConfigManager().getConfig().getDouble("healthmultiplier") * getHealth(h));
		// With healthbase 20, healthmultiplier 1, healthsize 2 and max health 20, the level is 10
		// and the threshold is 30. A running total of 33 raises max health to 22 and leaves 3.
		if (health.get(uuid) > levelAmount) {
			h.setMaxHealth(h.getMaxHealth() + nHorses.getConfigManager().getConfig().getDouble("healthsize"));
			health.put(uuid, health.get(uuid) - levelAmount);
			horse.setXp(horse.getXp() + nHorses.getConfigManager().getConfig().getDouble("healthxpreward"));
			nHorses.getDataManager().setHorse(horse);
			return true;
		}
		return false;
	}
	
	public Integer getHealth(Horse h) {
		// The level is max health divided by healthsize, rounded down, so 21 with a step of 2
		// gives 10.
		return (int) Math.floor(h.getMaxHealth() / nHorses.getConfigManager().getConfig().getDouble("healthsize"));
	}
	
	public Integer getJump(Horse h) {
		return (int) Math.floor(h.getJumpStrength() / nHorses.getConfigManager().getConfig().getDouble("jumpsize"));
	}
	
	public Integer getSpeed(Horse h) {
		// Returns 0 for every horse; the accumulated speed total is not read here.
		return 0;
		
	}
}
