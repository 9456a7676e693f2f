/*
 * Reloads the plugin configuration through the config manager and confirms to the sender; the
 * range of 0 to 0 rejects any arguments, though "/NH Reload ?" still reaches help in the
 * dispatcher.
 */
package plugin.Nogtail.nHorses.Command.Commands;

import org.bukkit.command.CommandSender;

import plugin.Nogtail.nHorses.Command.SimpleCommand;
import plugin.Nogtail.nHorses.Messaging;
import plugin.Nogtail.nHorses.nHorses;

public class ReloadCommand extends SimpleCommand {

	public ReloadCommand() {
		super("Reload");
		setDescription("Reloads config");
		setUse("");
		setPermission("reload");
		setArgsRange(0, 0);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		nHorses.getConfigManager().reloadConfig();
		Messaging.send(sender, "Configuration file reloaded!");
	}

}
