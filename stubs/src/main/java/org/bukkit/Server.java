package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

/* Stand-in for the server API's Server: its worlds, players, managers and output. */
public class Server {
	private final List<World> worlds = new ArrayList<World>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	/* Permissions that plugin.yml declares "default: true" */
	private final Set<String> defaultPermissions = new HashSet<String>();
	private final PrintStream out;

	public Server(PrintStream out) {
		this.out = out;
	}

	/* Prints a line of output with its colour codes removed */
	public void print(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		for (World world : worlds)
			if (world.getName().equals(name))
				return world;
		return null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public Set<String> getDefaultPermissions() {
		return defaultPermissions;
	}

	/* Finds an online player by name, ignoring case */
	public Player getPlayer(String name) {
		for (World world : worlds)
			for (Entity entity : world.getEntities())
				if (entity instanceof Player && ((Player) entity).getName().equalsIgnoreCase(name))
					return (Player) entity;
		return null;
	}

	public Player getPlayerExact(String name) {
		Player player = getPlayer(name);
		return player != null && player.getName().equals(name) ? player : null;
	}
}
