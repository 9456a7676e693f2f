package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/* Stand-in for the server API's YamlConfiguration: SnakeYAML reads the file. */
public class YamlConfiguration extends FileConfiguration {
	/* A missing or empty file gives an empty configuration */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			Map<String, Object> map = new Yaml().load(in);
			if (map != null)
				config.root = map;
		} catch (IOException e) {
		}
		return config;
	}
}
