/*
 * Defines what every /NH subcommand supplies: its name, help text, permission, allowed argument
 * count bounds, and the action run with the sender and arguments.
 */
package plugin.Nogtail.nHorses.Command;

import org.bukkit.command.CommandSender;

/**
 * A subcommand of /NH, registered with CommandManager.
 */
public interface NHCommand {
	public String getName();

	public String getDescription();

	public String getUse();

	public String getPermission();

	public int getMinArgs();

	public int getMaxArgs();

	public void execute(CommandSender sender, String[] args);
}
