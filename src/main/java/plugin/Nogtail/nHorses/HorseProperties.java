package plugin.Nogtail.nHorses;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Horse;

/**
 * Reads horse properties given as key:value (color, style, variant) and applies them to a horse.
 */
public class HorseProperties {
	private static final Map<String, Class<?>> types = new HashMap<String, Class<?>>();

	static {
		types.put("color", Horse.Color.class);
		types.put("style", Horse.Style.class);
		types.put("variant", Horse.Variant.class);
	}

	/**
	 * Returns null, after telling the sender why, when an argument is not a known key:value. When
	 * xp is given, each property needs the horse to hold the xp that config.yml sets for it.
	 */
	public Map<String, Object> getProperties(String[] args, CommandSender sender, Double xp) {
		Map<String, Object> properties = new HashMap<String, Object>();
		for (String arg : args) {
			String[] split = arg.toLowerCase().split(":", 2);
			Class<?> type = types.get(split[0]);
			
			/* Check key */
			if (split.length != 2 || type == null) {
				Messaging.send(sender, "Properties are given as key:value, where key is one of " + types.keySet() + "!");
				return null;
			}
			
			/* Check value */
			Object value = null;
			for (Object constant : type.getEnumConstants())
				if (constant.toString().equalsIgnoreCase(split[1]))
					value = constant;
			if (value == null) {
				Messaging.send(sender, "Unknown " + split[0] + "! Use one of " + Arrays.toString(type.getEnumConstants()));
				return null;
			}
			
			/* Check xp */
			Double needed = nHorses.getConfigManager().getConfig().getDouble(split[0] + "xp");
			if (xp != null && xp < needed) {
				Messaging.send(sender, "The horse needs " + needed + " xp to set its " + split[0] + "!");
				return null;
			}
			properties.put(split[0], value);
		}
		return properties;
	}

	public void setProperties(Map<String, Object> properties, Horse horse) {
		for (Object value : properties.values()) {
			if (value instanceof Horse.Color)
				horse.setColor((Horse.Color) value);
			else if (value instanceof Horse.Style)
				horse.setStyle((Horse.Style) value);
			else
				horse.setVariant((Horse.Variant) value);
		}
	}
}
