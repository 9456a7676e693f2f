/*
 * Plugin entry point that makes one shared instance of each manager as static fields and hands
 * them out through static getters, so other classes reach them without a plugin reference.
 * onEnable loads the config and data files first, so the data check that follows has records to
 * read. It then registers listeners and commands, hooks the economy, optionally prunes records,
 * binds the NH command and starts metrics. onDisable writes each found horse's current chunk into
 * its record and then saves the data file.
 */
package plugin.Nogtail.nHorses;

import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.Nogtail.nHorses.Command.CommandManager;
import plugin.Nogtail.nHorses.Command.Commands.ClaimCommand;
import plugin.Nogtail.nHorses.Command.Commands.HelpCommand;
import plugin.Nogtail.nHorses.Command.Commands.InfoCommand;
import plugin.Nogtail.nHorses.Command.Commands.ListCommand;
import plugin.Nogtail.nHorses.Command.Commands.ReloadCommand;
import plugin.Nogtail.nHorses.Command.Commands.SetCommand;
import plugin.Nogtail.nHorses.Command.Commands.SpawnCommand;
import plugin.Nogtail.nHorses.Command.Commands.SummonCommand;
import plugin.Nogtail.nHorses.Command.Commands.TrustCommand;
import plugin.Nogtail.nHorses.Command.Commands.UnclaimCommand;
import plugin.Nogtail.nHorses.Command.Commands.UntrustCommand;
import plugin.Nogtail.nHorses.Listeners.DamageListener;
import plugin.Nogtail.nHorses.Listeners.InteractListener;
import plugin.Nogtail.nHorses.Listeners.MovementListener;
import plugin.Nogtail.nHorses.Listeners.WorldListener;

public class nHorses extends JavaPlugin {
	/**
	 * Created once when the class loads, so every caller shares these same instances.
	 */
	private static final ConfigManager configManager = new ConfigManager();
	private static final DataManager dataManager = new DataManager();
	private static final CommandManager commandManager = new CommandManager();
	private static final NHEconomy economy = new NHEconomy();
	private static final LevelManager levelManager = new LevelManager();
	private static final HorseManager horseManager = new HorseManager();

	public void onEnable() {

		getLogger().info("Enabled!");
		setupStorage();

		registerEvents();
		registerCommands();

		// A failed economy hook only logs a warning, and enabling continues.
		if (!economy.setupEconomy(this))
			getLogger().warning("Vault not found!");

		// Pruning runs only when the checkdata config key is true.
		if (getConfigManager().getConfig().getBoolean("checkdata")) {
			getLogger().info("Starting data check!");
			checkData();
		}
		
		// NH must be declared in the plugin description, or getCommand returns null.
		getCommand("NH").setExecutor(commandManager);

		// An IOException from metrics is caught with no action, so the plugin stays enabled.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {

		}
	}

	public void onDisable() {
		// This must run before saveData, because setHorse changes only the loaded data and
		// saveData writes it to disk.
		saveHorses();

		dataManager.saveData();
		getLogger().info("Disabled!");
	}

	private void setupStorage() {
		// The config is loaded before the data file so both are ready before listeners and
		// commands are registered.
		configManager.setStorage(this, "config.yml");
		dataManager.setStorage(this, "data.yml");
	}

	private void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		InteractListener interactListener = new InteractListener();
		DamageListener damageListener = new DamageListener();
		MovementListener movementListener = new MovementListener();
		WorldListener worldListener = new WorldListener();

		pm.registerEvents(interactListener, this);
		pm.registerEvents(damageListener, this);
		pm.registerEvents(movementListener, this);
		pm.registerEvents(worldListener, this);
	}

	private void registerCommands() {
		commandManager.addCommand(new SpawnCommand());
		commandManager.addCommand(new HelpCommand());
		commandManager.addCommand(new ReloadCommand());

		commandManager.addCommand(new ClaimCommand());
		commandManager.addCommand(new UnclaimCommand());
		commandManager.addCommand(new SummonCommand());
		commandManager.addCommand(new TrustCommand());
		commandManager.addCommand(new UntrustCommand());

		commandManager.addCommand(new SetCommand());
		commandManager.addCommand(new ListCommand());
		commandManager.addCommand(new InfoCommand());
	}

	public static ConfigManager getConfigManager() {
		return configManager;
	}

	public static DataManager getDataManager() {
		return dataManager;
	}

	public static CommandManager getCommandManager() {
		return commandManager;
	}

	public static NHEconomy getEconomy() {
		return economy;
	}

	public static LevelManager getLevelManager() {
		return levelManager;
	}

	public static HorseManager getHorseManager() {
		return horseManager;
	}
	
	/**
	 * A record is removed when horseManager.getHorse returns null for its UUID. The removal stays
	 * in memory until saveData runs at disable.
	 */
	private void checkData() {
		Integer errors = 0;
		for (String key : getDataManager().getHorses()) {
			UUID uuid = UUID.fromString(key);
			nHorse horse = getDataManager().getHorseFromUuid(uuid);
			if (horseManager.getHorse(uuid) == null) {
				getDataManager().removeHorse(horse);
				errors += 1;
			}
			
		}
		// Only a nonzero count is logged, as a warning.
		if (errors != 0)
			getLogger().warning("Could not get corresponding entity for " + errors + " horses!");
	}
	
	private void saveHorses() {
		// Every entity in every world is looked up. Those with a stored record get their current
		// chunk written, and records whose entity is not found keep their stored chunk.
		for (World world : Bukkit.getServer().getWorlds()) {
			for (Entity entity : world.getEntities()) {
				UUID uuid = entity.getUniqueId();
				nHorse horse = getDataManager().getHorseFromUuid(uuid);
				if (horse != null) {
					horse.setChunk(entity.getLocation().getChunk());
					getDataManager().setHorse(horse);
				}
			}
		}
	}
}
