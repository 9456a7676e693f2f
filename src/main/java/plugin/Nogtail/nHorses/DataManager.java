/*
 * Keeps horse records in a YAML file in the plugin's data folder, with one top-level section per
 * entity UUID holding name, owner, trusted, xp and chunk. setStorage must run before any other
 * method, because it sets the file and loads the data. setHorse and removeHorse change only the
 * loaded copy, and nothing reaches disk until saveData. getHorseFromUuid rebuilds an nHorse from a
 * section.
 */
package plugin.Nogtail.nHorses;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class DataManager {
	private File      dataFile;
	private FileConfiguration data;
	
	public void setStorage(JavaPlugin plugin, String name) {
	    dataFile = new File(plugin.getDataFolder(), name);
	 
	    // A missing file is created empty, so the load below starts with no records.
	    if (!dataFile.exists()) {
	        try {
	            dataFile.createNewFile();
	        }
	        catch (IOException e) {
	 
	        }
	    }
	 
	    data = YamlConfiguration.loadConfiguration(dataFile);
	}
	
	 public void saveData() {
		  try {
		   data.save(dataFile);
		  } catch (IOException e) {
		   Bukkit.getLogger().severe("Could not save horse data: " + e.getMessage());
		  }
		 }
	
	public void setHorse(nHorse horse) {
		String uuid = horse.getUuid().toString();
		// In Bukkit configuration, setting a key to null removes it, so a null name or owner
		// leaves no such key.
		data.set(uuid + ".name", horse.getName());
		data.set(uuid + ".owner", horse.getOwner());
		data.set(uuid + ".trusted", horse.getTrusted());
		data.set(uuid + ".xp", horse.getXp());
		// Stored as "world,x,z", for example "world,3,-7". getHorseFromUuid splits it on commas,
		// so the world name must hold no comma. A horse with no chunk keeps the stored one.
		if (horse.getChunk() != null)
			data.set(uuid + ".chunk", horse.getChunk().getWorld().getName() + "," + horse.getChunk().getX() + "," + horse.getChunk().getZ());
	}
	
	public nHorse getHorseFromUuid(UUID uuid) {
		if (data.contains(uuid.toString())) {
			String owner = data.getString(uuid.toString() + ".owner");
			String name = data.getString(uuid.toString() + ".name");
			List<String> trusted = data.getStringList(uuid.toString() + ".trusted");
			// getDouble gives 0 when the key is absent.
			Double xp = data.getDouble(uuid.toString() + ".xp");
			String chunkString = data.getString(uuid.toString() + ".chunk");
			// "world,3,-7" splits into "world", "3" and "-7", giving chunk x 3 and z -7.
			String splitChunk[] = chunkString.split(",");
			// A horse whose world is not loaded gets no chunk.
			World world = Bukkit.getServer().getWorld(splitChunk[0]);
			return new nHorse(uuid, name, owner, trusted, xp, world == null ? null : world.getChunkAt(Integer.parseInt(splitChunk[1]), Integer.parseInt(splitChunk[2])));
		}
		return null;
		
	}
	
	public Set<String> getHorses() {
		// Only top-level keys are returned, which are the UUID strings that callers parse back
		// with UUID.fromString.
		return data.getKeys(false);
	}
	
	public void removeHorse(nHorse horse) {
		data.set(horse.getUuid().toString(), null);
	}
	
	
	/**
	 * Precondition: oldUuid must have a record. The horse is removed before setUuid because
	 * removeHorse deletes by the horse's current UUID.
	 */
	public void changeUuid(UUID oldUuid, UUID newUuid) {
		nHorse horse = getHorseFromUuid(oldUuid);
		removeHorse(horse);
		horse.setUuid(newUuid);
		setHorse(horse);
	}
}
