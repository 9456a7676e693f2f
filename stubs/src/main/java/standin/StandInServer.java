/*
 * Damage that passes its event takes no health from the horse, which dies only through the kill
 * line, and a join raises no join event, unlike on the server.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.HorseJumpEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/*
 * Plain stand-in for the game server that hosts the plug-in: one world named "world", the plug-in
 * loaded from the plugin.yml on the classpath, and console lines in place of players and terrain
 * (see README.md). The world's horses are kept in world/horses.txt from one start to the next.
 */
public class StandInServer {
	private final Server server;
	private final World world = new World("world");
	private final File worldFile;
	private final Economy economy = new Economy();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final JavaPlugin plugin;
	/* The console has every permission */
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			server.print("[CONSOLE] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	/* Reads console lines from standard input until "stop" or the end of input */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out, !Arrays.asList(args).contains("--no-economy"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
			server.run(line);
		server.stop();
	}

	/* Makes the world, registers the economy unless told not to, then loads and enables the plug-in */
	public StandInServer(File root, PrintStream out, boolean withEconomy) throws Exception {
		server = new Server(out);
		Bukkit.setServer(server);
		server.getWorlds().add(world);
		worldFile = new File(root, "world/horses.txt");
		if (worldFile.exists())
			for (String line : Files.readAllLines(worldFile.toPath())) {
				String[] field = line.split(" ");
				Horse horse = new Horse(UUID.fromString(field[0]), new Location(world, number(field[1]), number(field[2]), number(field[3])));
				horse.setMaxHealth(number(field[4]));
				horse.setJumpStrength(number(field[5]));
				horse.setColor(Horse.Color.valueOf(field[6]));
				horse.setStyle(Horse.Style.valueOf(field[7]));
				horse.setVariant(Horse.Variant.valueOf(field[8]));
				world.getEntities().add(horse);
			}
		if (withEconomy)
			server.getServicesManager().register(Economy.class, economy);

		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		// Aliases declared in plugin.yml are not registered, so only the command's own name works,
		// unlike on the server.
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet())
			commands.put(command.toString().toLowerCase(), new PluginCommand(command.toString()));
		// Only a default of true is read: a permission declared default "not op", which the server
		// gives to every non-op, is granted here to nobody but ops.
		for (Map.Entry<?, ?> permission : ((Map<?, ?>) description.get("permissions")).entrySet())
			if (Boolean.TRUE.equals(((Map<?, ?>) permission.getValue()).get("default")))
				server.getDefaultPermissions().add(permission.getKey().toString());
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(root, "plugins/" + name), commands, name);
		plugin.onEnable();
	}

	/* Runs one console line; a failure is printed and the server goes on */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words.length > 1 && words[1].startsWith("/"))
				command(player(words[0]), Arrays.copyOfRange(words, 1, words.length));
			else if (words[0].startsWith("/"))
				command(console, words);
			else if (words[0].equals("join")) {
				Set<String> permissions = new HashSet<String>(Arrays.asList(words).subList(2, words.length));
				world.getEntities().add(new Player(words[1], new Location(world, 0, 64, 0), permissions.remove("op"), permissions));
			} else if (words[0].equals("money"))
				economy.setBalance(words[1], number(words[2]));
			else if (words[0].equals("ride") || words[0].equals("tag")) {
				Player player = player(words[1]);
				Horse horse = horse(words[2]);
				ItemStack item = new ItemStack(words[0].equals("tag") ? Material.NAME_TAG : Material.AIR);
				if (words.length > 3)
					item.getItemMeta().setDisplayName(words[3]);
				player.setItemInHand(item);
				// A tag line only fires the event: no name is put on the horse even when it
				// passes, as the server would do with a named tag.
				if (report(new PlayerInteractEntityEvent(player, horse)) && item.getType() == Material.AIR)
					horse.setPassenger(player);
			} else if (words[0].equals("move")) {
				Player player = player(words[1]);
				Location to = new Location(world, number(words[2]), number(words[3]), number(words[4]));
				if (report(new PlayerMoveEvent(player, player.getLocation(), to))) {
					player.teleport(to);
					if (player.getVehicle() != null)
						player.getVehicle().teleport(to);
				}
			} else if (words[0].equals("jump")) {
				Entity vehicle = player(words[1]).getVehicle();
				if (!(vehicle instanceof Horse))
					throw new IllegalArgumentException(words[1] + " rides no horse");
				// HorseJumpEvent is not cancellable here, so nothing can stop the jump; the
				// server's event is Cancellable.
				server.getPluginManager().callEvent(new HorseJumpEvent((Horse) vehicle));
			} else if (words[0].equals("hit"))
				report(new EntityDamageByEntityEvent(horse(words[2]), player(words[1]), number(words[3])));
			else if (words[0].equals("shoot")) {
				/* An arrow, shot by the named player if there is one */
				Horse horse = horse(words[1]);
				report(new EntityDamageByEntityEvent(horse, new Projectile(UUID.randomUUID(), horse.getLocation(), words.length > 3 ? player(words[3]) : null), number(words[2])));
			} else if (words[0].equals("kill")) {
				Horse horse = horse(words[1]);
				server.getPluginManager().callEvent(new EntityDeathEvent(horse));
				horse.eject();
				world.getEntities().remove(horse);
			} else if (words[0].equals("unload"))
				server.getPluginManager().callEvent(new ChunkUnloadEvent(world.getChunkAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]))));
			else if (words[0].equals("horses")) {
				server.print("# uuid x y z maxhealth jump color style variant rider");
				int number = 0;
				for (Horse horse : horses())
					server.print(++number + " " + describe(horse) + " " + (horse.getPassenger() == null ? "-" : ((Player) horse.getPassenger()).getName()));
			} else if (!words[0].isEmpty())
				server.print("Unknown line: " + line);
		} catch (RuntimeException e) {
			server.print("[SEVERE] " + line + ": " + e);
		}
	}

	/* Disables the plug-in and saves the world's horses */
	public void stop() throws IOException {
		plugin.onDisable();
		List<String> lines = new ArrayList<String>();
		for (Horse horse : horses())
			lines.add(describe(horse));
		worldFile.getParentFile().mkdirs();
		Files.write(worldFile.toPath(), lines);
		server.print("[Server] Stopped");
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command.");
		else
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
	}

	/* Calls the event and says whether it was cancelled */
	private boolean report(Cancellable event) {
		server.getPluginManager().callEvent(event);
		server.print("[Server] " + event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " passed"));
		return !event.isCancelled();
	}

	private Player player(String name) {
		Player player = server.getPlayerExact(name);
		if (player == null)
			throw new IllegalArgumentException("No player " + name);
		return player;
	}

	/* A horse by its number in the "horses" list, or by its UUID */
	private Horse horse(String reference) {
		List<Horse> horses = horses();
		if (reference.matches("\\d+"))
			return horses.get(Integer.parseInt(reference) - 1);
		for (Horse horse : horses)
			if (horse.getUniqueId().toString().equals(reference))
				return horse;
		throw new IllegalArgumentException("No horse " + reference);
	}

	private List<Horse> horses() {
		List<Horse> horses = new ArrayList<Horse>();
		for (Entity entity : world.getEntities())
			if (entity instanceof Horse)
				horses.add((Horse) entity);
		return horses;
	}

	private static String describe(Horse horse) {
		Location at = horse.getLocation();
		return horse.getUniqueId() + " " + at.getX() + " " + at.getY() + " " + at.getZ() + " " + horse.getMaxHealth() + " " + horse.getJumpStrength() + " " + horse.getColor() + " " + horse.getStyle() + " " + horse.getVariant();
	}

	private static double number(String text) {
		return Double.parseDouble(text);
	}
}
