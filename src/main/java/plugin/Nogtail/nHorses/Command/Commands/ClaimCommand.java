/*
 * Lets a player claim the horse they are sitting on, under the single name given, by handing the
 * vehicle, the player and that name to Claim.claimHorse.
 */
package plugin.Nogtail.nHorses.Command.Commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

import plugin.Nogtail.nHorses.Claim;
import plugin.Nogtail.nHorses.Command.SimpleCommand;
import plugin.Nogtail.nHorses.Messaging;

public class ClaimCommand extends SimpleCommand {

	public ClaimCommand() {
		super("Claim");
		setDescription("Claims horse");
		setUse("[Name]");
		setPermission("claim");
		setArgsRange(1, 1);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		Player p = sender instanceof Player ? (Player) sender : null;
		// The console, or a player riding nothing or anything other than a horse, stops here.
		if (p == null || !(p.getVehicle() instanceof Horse)) {
			Messaging.send(sender, "You are not riding a horse!");
			return;
		}
		// The vehicle was checked to be a Horse just above, and args[0] exists because the range
		// is exactly one argument.
		Claim.claimHorse(p.getVehicle(), p, args[0]);
	}

}
