/*
 * Spawns a new horse one block above the block the player is looking at and applies the property
 * arguments to it. Properties are parsed and checked before the entity is created, so arguments
 * that getProperties rejects spawn nothing.
 */
package plugin.Nogtail.nHorses.Command.Commands;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

import plugin.Nogtail.nHorses.Command.SimpleCommand;
import plugin.Nogtail.nHorses.HorseProperties;

public class SpawnCommand extends SimpleCommand {

	public SpawnCommand() {
		super("Spawn");
		setDescription("Spawns a horse");
		setUse("[Name] [Properties]");
		setPermission("spawn");
		setArgsRange(0, 128);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		HorseProperties hp = new HorseProperties();
		
		/* Get players target location */
		Player p = (Player) sender;
		// Passing null as the transparent set makes Bukkit see through air only, with a reach of
		// 64 blocks.
		Location loc = p.getTargetBlock(null, 64).getLocation();
		/* Add one to the Y-axis for horse spawn */
		loc = loc.add(0, 1, 0); 
		
		/* Get, validate properties */
		Map<String, Object> properties = hp.getProperties(args, sender, null);
		// No XP is passed because the new horse has no stored record; a null result returns before
		// spawnEntity is called.
		if (properties == null)
			return;
		
		/* Spawn horse */
		Horse horse = (Horse) p.getWorld().spawnEntity(loc, EntityType.HORSE);
	
		/* Set properties */
		hp.setProperties(properties, horse);
	}

}
