/*
 * Runs the plug-in end to end inside StandInServer, which is built fresh in a JUnit temporary
 * folder, and checks the console text printed for each scripted line. start builds the server and
 * captures everything it prints into one buffer. run clears that buffer before replaying lines, so
 * each assertion sees only its own batch. Most tests begin with claimed and then read the
 * plug-in's state through nHorses' static managers. Horses are numbered from 1 in the order of the
 * world's entity list.
 */
package plugin.Nogtail.nHorses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each job run through the plug-in as the stand-in server loads it, by the server's console lines.
 */
class nHorsesTest {
	/**
	 * JUnit supplies a new empty folder for each test, so data.yml and config.yml never carry over
	 * between tests; a restart within one test reuses the folder.
	 */
	@TempDir
	File dir;
	/**
	 * Start and run both reset this buffer, so out.toString() after a run holds that run's lines
	 * only.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Each start replaces this server. Tests that restart call stop first, which writes data.yml
	 * before the next start reads it.
	 */
	private StandInServer server;

	/* Starts the stand-in server in the temporary folder and returns what the start printed */
	private String start(boolean economy) throws Exception {
		out.reset();
		// The flag decides whether an economy is registered; with false, start-up logs that Vault
		// is missing.
		server = new StandInServer(dir, new PrintStream(out, true), economy);
		return out.toString();
	}

	/* Ann, allowed to spawn, rides horse 1 and claims it as Bolt for 50 of her 100; Bob is online */
	private void claimed() throws Exception {
		start(true);
		// A line that begins with a player name runs the rest as that player, and a line such as
		// "/NH Reload" runs from the console.
		run("join Ann nhorses.spawn", "join Bob", "money Ann 100", "Ann /NH Spawn", "ride Ann 1", "Ann /NH Claim Bolt");
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines)
			server.run(line);
		return out.toString();
	}

	/**
	 * Checks each expected text as a substring, in any order, and on failure reports the missing
	 * text together with the whole output.
	 */
	private static void has(String output, String... expected) {
		for (String text : expected)
			assertTrue(output.contains(text), output + " lacks " + text);
	}

	/**
	 * For example, told("Ann", "Hi") gives "[Ann] [nHorses] Hi". Lines printed without the plug-in
	 * tag, such as info rows, are matched as "[Ann] ..." instead.
	 */
	private static String told(String name, String text) {
		return "[" + name + "] [nHorses] " + text;
	}

	private static int count(String output, String text) {
		// Splitting with limit -1 keeps trailing empty pieces, so "xAyA" split on "A" gives x, y
		// and an empty piece, which is 3 pieces and a count of 2. quote makes brackets in the text
		// literal.
		return output.split(Pattern.quote(text), -1).length - 1;
	}

	private Horse horse(int number) {
		// number counts down only on horses, so players are skipped and horse(2) is the second
		// horse; the method gives null when there are fewer horses.
		for (Entity entity : Bukkit.getServer().getWorld("world").getEntities())
			if (entity instanceof Horse && --number == 0)
				return (Horse) entity;
		return null;
	}

	private nHorse record() {
		return nHorses.getDataManager().getHorseFromUuid(horse(1).getUniqueId());
	}

	private static String[] times(int count, String line) {
		String[] lines = new String[count];
		Arrays.fill(lines, line);
		return lines;
	}

	@Test
	void enableWritesConfigHooksNoEconomyAndRemovesHorsesWithoutEntity() throws Exception {
		new File(dir, "plugins/nHorses").mkdirs();
		// A record under a random UUID matches no entity, so enabling the plug-in must report it
		// and drop it.
		Files.writeString(new File(dir, "plugins/nHorses/data.yml").toPath(), UUID.randomUUID() + ":\n  name: Gone\n  owner: Ann\n  chunk: world,0,0\n");
		has(start(false), "Vault not found!", "Could not get corresponding entity for 1 horses!");
		assertTrue(new File(dir, "plugins/nHorses/config.yml").exists());
		assertTrue(nHorses.getDataManager().getHorses().isEmpty());
		// Without an economy the claim still succeeds, because NHEconomy.withdraw charges nothing
		// when no economy is hooked.
		has(run("join Ann nhorses.spawn", "Ann /NH Spawn", "ride Ann 1", "Ann /NH Claim Bolt"), told("Ann", "You have sucessfully claimed Bolt!"));
	}

	@Test
	void disableStoresChunksAndRestartReadsHorsesBack() throws Exception {
		claimed();
		// Block x 40, z -20 lies in chunk 2,-2, because 40 >> 4 is 2 and -20 >> 4 is -2 (rounding
		// toward minus infinity).
		run("move Ann 40 64 -20");
		server.stop();
		has(Files.readString(new File(dir, "plugins/nHorses/data.yml").toPath()), "chunk: world,2,-2");
		start(true);
		has(run("join Ann", "Ann /NH Info Bolt"), "[Ann] Owner: Ann");
		/* A stored world that is gone leaves the horse's record usable by name */
		server.stop();
		File data = new File(dir, "plugins/nHorses/data.yml"), config = new File(dir, "plugins/nHorses/config.yml");
		Files.writeString(data.toPath(), Files.readString(data.toPath()).replace("world,2,-2", "nether,2,-2"));
		// With checkdata off, start-up keeps the record whose world and entity can no longer be
		// found, so Trust and List still work with it by name.
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("checkdata: true", "checkdata: false"));
		start(true);
		has(run("join Ann", "join Bob", "Ann /NH Trust Bob Bolt", "Ann /NH List"), told("Ann", "Successfully trusted Bob!"), "[Ann] Bolt: Ann");
	}

	@Test
	void dispatchRefusesAndShowsHelp() throws Exception {
		start(true);
		// In order: the bare command shows the header, Fly is unknown, and Spawn needs
		// nhorses.spawn, which Bob lacks. "claim ?" prints the usage, which shows the command name
		// is matched ignoring case.
		has(run("join Bob", "Bob /NH", "Bob /NH Fly", "Bob /NH Spawn", "Bob /NH claim ?", "Bob /NH CLAIM", "Bob /NH Claim a b"),
				told("Bob", "nHorses by Sample Dev"), told("Bob", Message.getMessage("COMMAND_BADCOMMAND")), told("Bob", Message.getMessage("COMMAND_NOPERMISSION")),
				"[Bob] Usage: /NH Claim [Name]");
		// Only CLAIM with no argument and "Claim a b" fall outside Claim's argument range.
		assertEquals(2, count(out.toString(), Message.getMessage("COMMAND_BADARGS")));
	}

	@Test
	void helpPagesAndCommands() throws Exception {
		start(true);
		run("join Op op");
		// Page 1 lists 8 commands and page 2 the remaining 3, so page 3 is past the end.
		assertEquals(8, count(run("Op /NH Help"), "[Op] /NH "));
		assertEquals(3, count(run("Op /NH Help 2"), "[Op] /NH "));
		has(run("Op /NH Help 3", "Op /NH Help trust", "Op /NH Help Fly"), told("Op", "That page does not exist!"),
				"[Op] Usage: /NH Trust [Player] [Horse]", told("Op", "Cannot get help for a command that does not exist!"));
	}

	@Test
	void claimTakesTheRiddenHorse() throws Exception {
		claimed();
		assertEquals("Ann", record().getOwner());
		assertEquals("Bolt", record().getName());
	}

	@Test
	void claimRefusals() throws Exception {
		claimed();
		// Bob first rides nothing, then rides horse 2 with no money. After that he tries a name
		// with a hyphen, and finally bOLT, which clashes with Bolt regardless of case.
		has(run("Bob /NH Claim Star", "Ann /NH Spawn", "ride Bob 2", "Bob /NH Claim Star", "Bob /NH Claim Bad-Name", "Bob /NH Claim bOLT"),
				told("Bob", "You are not riding a horse!"), told("Bob", Message.getMessage("ECO_BADECO")),
				told("Bob", Message.getMessage("HORSE_BADNAME")), told("Bob", Message.getMessage("HORSE_NAMEINUSE")));
		has(run("Ann /NH Claim Star"), told("Ann", "That horse has already been claimed!"));
		/* A claim refused at the maximum costs nothing */
		nHorses.getConfigManager().getConfig().set("maxclaimed", 1);
		has(run("ride Ann 2", "Ann /NH Claim Star"), told("Ann", "You have reached the maximum amount of horses!"));
		nHorses.getConfigManager().getConfig().set("maxclaimed", 2);
		has(run("Ann /NH Claim Star"), told("Ann", "You have sucessfully claimed Star!"));
	}

	@Test
	void unclaimKeepsXpAndAReclaimCarriesIt() throws Exception {
		claimed();
		nHorse horse = record();
		// setHorse stores the edited record. The xp must outlive the unclaim, and claiming the
		// same ridden horse again as Star reads 30.0 back.
		horse.setXp(30.0);
		nHorses.getDataManager().setHorse(horse);
		has(run("Bob /NH Unclaim Bolt", "Ann /NH Unclaim Bolt"), told("Bob", Message.getMessage("HORSE_NOTOWNER")), told("Ann", "You have unclaimed your horse!"));
		assertNull(record().getOwner());
		run("Ann /NH Claim Star");
		assertEquals(30.0, record().getXp());
	}

	@Test
	void trustAddsAnOnlinePlayer() throws Exception {
		claimed();
		// The player name is found ignoring case, but the online name Bob is stored, so the second
		// Trust finds Bob already trusted. Cy is not online, and Star names no horse.
		has(run("Ann /NH Trust bob Bolt", "Ann /NH Trust Bob Bolt", "Ann /NH Trust Cy Bolt", "Ann /NH Trust Bob Star"), told("Ann", "Successfully trusted Bob!"),
				told("Ann", "That player is already trusted!"), told("Ann", "Player not found!"), told("Ann", "Cannot find horse!"));
		assertEquals(Arrays.asList("Bob"), record().getTrusted());
	}

	@Test
	void untrustRemovesATrustedPlayer() throws Exception {
		claimed();
		has(run("Ann /NH Trust Bob Bolt", "Ann /NH Untrust Bob Bolt", "Ann /NH Untrust Bob Bolt"), told("Ann", "Successfully untrusted Bob!"), told("Ann", "That player is not trusted!"));
		assertTrue(record().getTrusted().isEmpty());
	}

	@Test
	void summonTeleportsTheHorseToATrustedPlayer() throws Exception {
		claimed();
		// A trusted player may summon, the horse name is matched ignoring case, and the horse
		// moves to Bob's x of 100.
		has(run("Ann /NH Trust Bob Bolt", "move Bob 100 64 50", "Bob /NH Summon bolt"), told("Bob", "Your horse has been summoned!"));
		assertEquals(100.0, horse(1).getLocation().getX());
	}

	@Test
	void infoShowsTheHorse() throws Exception {
		claimed();
		// Each trusted name is followed by ", ", which is why the expected Trusted row ends in a
		// comma and a space.
		has(run("Ann /NH Trust Bob Bolt", "Bob /NH Info Bolt"), "[Bob] Name: Bolt", "[Bob] Owner: Ann", "[Bob] Trusted: Bob, ", "[Bob] XP: 0.0", "[Bob] Health: 5", "[Bob] Jump: 2", "[Bob] Speed: 0");
	}

	@Test
	void listShowsOwnedAndTrustedHorses() throws Exception {
		claimed();
		// One horse fills a single page, so page 2 is refused.
		has(run("Ann /NH Trust Bob Bolt", "Bob /NH List", "Bob /NH List 2"), "Horses List (1/1)", "[Bob] Bolt: Ann", told("Bob", "That page does not exist!"));
	}

	@Test
	void setChangesPropertiesWithinXp() throws Exception {
		claimed();
		nHorse horse = record();
		horse.setXp(10.0);
		nHorses.getDataManager().setHorse(horse);
		// With 10 xp, both color and style pass their config.yml thresholds; keys and values are
		// matched ignoring case.
		has(run("Ann /NH Set Bolt Color:Black style:white_dots"), told("Ann", "Properties updated!"));
		assertEquals(Horse.Color.BLACK, horse(1).getColor());
		assertEquals(Horse.Style.WHITE_DOTS, horse(1).getStyle());
	}

	@Test
	void propertiesRefuseBadArgumentsAndMissingXp() throws Exception {
		claimed();
		// "color" has no value and "size" is not a key, which gives the key:value message twice.
		// pink is no Horse.Color, and black is valid but the horse's 0 xp is below color's
		// threshold of 10.
		has(run("Ann /NH Set Bolt color", "Ann /NH Set Bolt size:big", "Ann /NH Set Bolt color:pink", "Ann /NH Set Bolt color:black"),
				"Properties are given as key:value", "Unknown color! Use one of [WHITE,", told("Ann", "The horse needs 10.0 xp to set its color!"));
		assertEquals(2, count(out.toString(), "Properties are given as key:value"));
		// Every refusal leaves the horse's color as it was.
		assertEquals(Horse.Color.BROWN, horse(1).getColor());
	}

	@Test
	void spawnPutsAHorseWhereThePlayerLooks() throws Exception {
		claimed();
		// The new horse is horse 2. It appears at Ann's height of 70 with both properties applied,
		// and MULE is matched ignoring case.
		run("move Ann 5 70 5", "Ann /NH Spawn color:white variant:MULE");
		assertEquals(70.0, horse(2).getLocation().getY());
		assertEquals(Horse.Color.WHITE, horse(2).getColor());
		assertEquals(Horse.Variant.MULE, horse(2).getVariant());
	}

	@Test
	void reloadRereadsConfig() throws Exception {
		start(true);
		// The file now holds one key. After the console's reload, getDouble reads the integer 7 as
		// 7.0.
		Files.writeString(new File(dir, "plugins/nHorses/config.yml").toPath(), "claimcost: 7\n");
		has(run("/NH Reload"), "[CONSOLE] [nHorses] Configuration file reloaded!");
		assertEquals(7.0, nHorses.getConfigManager().getConfig().getDouble("claimcost"));
	}

	@Test
	void damageToOwnedHorsesIsKeptToOwnerAndTrusted() throws Exception {
		claimed();
		// Cy is neither the owner nor trusted, so his hit is cancelled and he is told why.
		has(run("join Cy", "join Op op", "Ann /NH Trust Bob Bolt", "hit Cy 1 1"), told("Cy", Message.getMessage("HORSE_NOTOWNER")), "EntityDamageByEntityEvent cancelled");
		// The owner, the trusted player, Op and the plain shot line all get through.
		assertFalse(run("hit Ann 1 1", "hit Bob 1 1", "hit Op 1 1", "shoot 1 1").contains("cancelled"));
		// A shot naming Cy is cancelled and one naming Ann is not, so exactly one cancellation
		// appears.
		assertEquals(1, count(run("shoot 1 1 Cy", "shoot 1 1 Ann"), "cancelled"));
		nHorses.getConfigManager().getConfig().set("invincible", true);
		// The config is changed in memory and read on each hit, so with invincible on, even these
		// two are cancelled.
		assertEquals(2, count(run("shoot 1 1", "hit Ann 1 1"), "cancelled"));
	}

	@Test
	void healthLevelsCarryTheExcessDamage() throws Exception {
		claimed();
		// Damage adds up. 30 does not pass the level 5 threshold, but the next 1, making 31, does,
		// and it raises max health to 24 and xp to 10.
		assertFalse(run("hit Ann 1 30").contains("level"));
		has(run("hit Ann 1 1"), told("Ann", "Health level increased!"));
		assertEquals(24.0, horse(1).getMaxHealth());
		assertEquals(10.0, record().getXp());
		/* Level 6 needs more than 32; 1 is carried over */
		assertFalse(run("hit Ann 1 31").contains("level"));
		has(run("hit Ann 1 1"), told("Ann", "Health level increased!"));
	}

	@Test
	void jumpLevelsOwnedHorsesOnly() throws Exception {
		claimed();
		// Twenty jumps do not level the horse; the twenty-first raises its jump strength to 0.75.
		assertFalse(run(times(20, "jump Ann")).contains("level"));
		has(run("jump Ann"), told("Ann", "Jump level increased!"));
		assertEquals(0.75, horse(1).getJumpStrength());
		assertEquals(10.0, record().getXp());
		/* An unclaimed horse does not level */
		String output = run("Ann /NH Spawn", "ride Bob 2") + run(times(21, "jump Bob"));
		assertFalse(output.contains("SEVERE"), output);
		assertEquals(0.5, horse(2).getJumpStrength());
	}

	@Test
	void movesOnOwnedHorsesAddDistance() throws Exception {
		claimed();
		run("move Ann 3 64 4");
		// Reads LevelManager's private speed map by reflection, so renaming that field breaks this
		// test. The 5.0 expected is the length of a 3 by 4 step in x and z.
		Field speed = LevelManager.class.getDeclaredField("speed");
		speed.setAccessible(true);
		assertEquals(5.0, ((Map<?, ?>) speed.get(nHorses.getLevelManager())).get(horse(1).getUniqueId()));
	}

	@Test
	void deathRemovesTheRecordAndTellsTheOwner() throws Exception {
		claimed();
		UUID uuid = horse(1).getUniqueId();
		// The kill removes the record and sends the owner a message naming the horse.
		has(run("kill 1"), told("Ann", "The horse Bolt has been killed!"));
		assertNull(nHorses.getDataManager().getHorseFromUuid(uuid));
	}

	@Test
	void chunkUnloadStoresTheHorsesChunk() throws Exception {
		claimed();
		// Unloading chunk 2,-2, where Ann and the horse now stand, writes that chunk into the
		// record.
		run("move Ann 40 64 -20", "unload 2 -2");
		assertEquals(2, record().getChunk().getX());
		assertEquals(-2, record().getChunk().getZ());
	}

	@Test
	void nameTagsClaimAndStrangersCannotMount() throws Exception {
		claimed();
		// Bob's unnamed tag is refused and cancelled, while the tag named Star claims horse 2 with
		// his 50. Mounting Ann's horse 1 is then refused and cancelled, which makes 2
		// cancellations.
		has(run("Ann /NH Spawn", "money Bob 50", "tag Bob 2", "tag Bob 2 Star", "ride Bob 1"), told("Bob", Message.getMessage("HORSE_NONAME")),
				"PlayerInteractEntityEvent cancelled", told("Bob", "You have sucessfully claimed Star!"), told("Bob", Message.getMessage("HORSE_NOTOWNER")));
		assertEquals(2, count(out.toString(), "cancelled"));
	}

	@Test
	void ownerTrustedAndOthersPermissionPaths() throws Exception {
		claimed();
		run("join Cy", "join Op op", "Ann /NH Trust Bob Bolt");
		String[] players = { "Cy", "Bob", "Op" };
		// Cy is refused all 6 commands, Bob, who is trusted, 3 of them, and Op none.
		int[] refused = { 6, 3, 0 };
		// Op runs last because his Unclaim succeeds and removes the owner, which would change the
		// results for anyone who ran after him.
		for (int i = 0; i < 3; i++) {
			String p = players[i];
			assertEquals(refused[i], count(run(p + " /NH Info Bolt", p + " /NH Set Bolt", p + " /NH Summon Bolt", p + " /NH Trust Cy Bolt",
					p + " /NH Untrust Cy Bolt", p + " /NH Unclaim Bolt"), Message.getMessage("HORSE_NOTOWNER")), p);
		}
		// The owner is cleared by Op's Unclaim, the last line of the last batch.
		assertNull(record().getOwner());
	}
}
