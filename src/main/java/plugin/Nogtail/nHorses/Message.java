/*
 * Turns each fixed message key used across the plug-in into the text shown to players, using a
 * switch on the key.
 */
package plugin.Nogtail.nHorses;

/**
 * The player-facing text of each message key.
 */
public class Message {
	public static String getMessage(String key) {
		// A null key throws NullPointerException here, as any switch on a String does.
		switch (key) {
		case "HORSE_NONAME":
			return "You must give the horse a name!";
		case "HORSE_BADNAME":
			return "Horse names may only hold letters, digits and underscores!";
		case "HORSE_NAMEINUSE":
			return "That name is already in use!";
		case "ECO_BADECO":
			return "You cannot afford to claim this horse!";
		case "COMMAND_BADCOMMAND":
			return "That command does not exist, try /NH Help";
		case "COMMAND_NOPERMISSION":
			return "You do not have permission to do that!";
		case "COMMAND_BADARGS":
			return "Wrong number of arguments, try /NH <command> ?";
		case "HORSE_NOTOWNER":
			return "You do not own that horse!";
		}
		// Any key not listed above comes back unchanged, so the sender at least sees the key
		// itself.
		return key;
	}
}
