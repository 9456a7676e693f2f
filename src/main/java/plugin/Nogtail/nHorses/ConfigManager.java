package plugin.Nogtail.nHorses;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps the settings file in the plug-in's data folder, written from the jar's default when
 * missing.
 */
public class ConfigManager {
	private File configFile;
	private FileConfiguration config;

	public void setStorage(JavaPlugin plugin, String name) {
		configFile = new File(plugin.getDataFolder(), name);
		if (!configFile.exists())
			plugin.saveResource(name, false);
		reloadConfig();
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
	}
}
