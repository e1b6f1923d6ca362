/*
 * Drives the LuckyBar plug-in end to end through a scripted Console. Each test builds a fresh one
 * over a temporary plugins folder, feeds it lines such as "join Steve 100 op" or "Steve click 0",
 * and checks what those lines printed into one shared byte buffer. Config edits are written
 * straight to LuckyBar/config.yml and take effect only after an "lb reload" line, so a test can
 * check behaviour on both sides of a reload. Money is read back with "balance" lines.
 */
package com.AlroRex.beer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

public class LuckyBarTest {
	/**
	 * JUnit gives each test its own empty folder and deletes it afterwards, so the config.yml that
	 * one test writes or edits never reaches another.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * Receives every line the server, players and log print. run clears it but start does not, so
	 * startup messages can still be read right after start.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Console console;

	// Starts the stand-in server; Main.economy outlives a server, so no test sees the last one's
	private void start(boolean withEconomy) throws Exception {
		Main.economy = null;
		console = new Console(new PrintStream(out, true, "UTF-8"), plugins.getRoot(), withEconomy);
	}

	// Runs console lines and gives what they printed
	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			console.line(line);
		}
		return out.toString("UTF-8");
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(plugins.getRoot(), "LuckyBar/config.yml").toPath()), StandardCharsets.UTF_8);
	}

	// Edits config.yml on disk, as a server owner would
	private void edit(String from, String to) throws Exception {
		// String.replace swaps every occurrence, and a missing from rewrites the file unchanged,
		// so a mistyped edit only shows up as a later failed assertion.
		Files.write(new File(plugins.getRoot(), "LuckyBar/config.yml").toPath(), config().replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void startWritesConfigAndStopDisables() throws Exception {
		start(true);
		assertTrue(out.toString("UTF-8").contains("[LuckyBar] has been enabled!"));
		String config = config();
		assertTrue(config.contains("name: '&b&lMan'"));
		for (String key : new String[] { "names", "prices", "prizes", "chance" }) {
			// The config is dumped in block style with two-space indents, so each section reads
			// as, for example, "prizes:\n  slots:\n    slot1: ".
			assertTrue(config.contains(key + ":\n  slots:\n    slot1: "));
			assertTrue(config.split(key + ":")[1].contains("slot9: "));
		}
		console.stop();
		assertTrue(out.toString("UTF-8").contains("[LuckyBar] has been disabled!"));
	}

	@Test
	public void startWithoutEconomyDisablesItself() throws Exception {
		start(false);
		assertTrue(out.toString("UTF-8").contains("SEVERE: [LuckyBar] - Disabled due to no Vault dependency found!"));
		LivingEntity bartender = (LivingEntity) console.server.world.spawnEntity(new Location(console.server.world), EntityType.PIG_ZOMBIE);
		bartender.setCustomName("§b§lMan");
		// join itself prints nothing, so an empty result means the right click on the hand-spawned
		// entity 1 opened no drink menu.
		assertEquals("", run("join Steve 100", "Steve rightclick 1"));
	}

	@Test
	public void helpShowsVersionForNoneUnknownAndManyArgs() throws Exception {
		start(true);
		// Three lines print the help: no argument, an unknown one and too many. Since a newline
		// always follows the last occurrence, three occurrences split the output into four pieces.
		assertEquals(4, run("join Steve 0", "lb", "lb foo", "Steve /lb a b").split("Current Version: 1.0").length);
	}

	@Test
	public void reloadReadsConfigForOpsOnly() throws Exception {
		start(true);
		edit("&b&lMan", "&aBob");
		String output = run("join Steve 0 op", "join Alex 0", "Alex /lb reload", "Steve /lb create");
		assertTrue(output.contains("[Alex] §4You don't have permission for this command!"));
		assertTrue(output.contains("named §b§lMan"));
		output = run("Steve /lb reload", "Steve /lb create");
		assertTrue(output.contains("[Steve] §f[§3LuckyBar§f] §aReload Successful"));
		assertTrue(output.contains("[entity 2] named §aBob"));
	}

	@Test
	public void createSpawnsBartenderForOpPlayersOnly() throws Exception {
		start(true);
		String output = run("join Steve 0 op", "join Alex 0", "lb create", "Alex /lb create", "Steve /lb create");
		assertTrue(output.contains("You can't do this from console!"));
		assertTrue(output.contains("[Alex] §4You don't have permission for this command!"));
		assertEquals(1, console.server.world.entities.size());
		assertTrue(output.contains("[entity 1] spawned PIG_ZOMBIE\n[entity 1] named §b§lMan\n"));
		for (String effect : new String[] { "REGENERATION", "DAMAGE_RESISTANCE", "SLOW", "BLINDNESS", "SLOW_DIGGING" }) {
			assertTrue(output.contains("[entity 1] effect " + effect + " 2147483647 1000"));
		}
		assertTrue(output.contains("[entity 1] max health " + Double.MAX_VALUE));
		// Location defines no equals, so this passes only if the bartender was spawned at Steve's
		// own Location object.
		assertEquals(console.players.get("Steve").getLocation(), console.server.world.entities.get(1).getLocation());
	}

	@Test
	public void bartenderOpensDrinkMenuOnlyWhenNameMatches() throws Exception {
		start(true);
		String output = run("join Steve 0 op", "Steve /lb create", "Steve rightclick 1");
		assertTrue(output.contains("[Steve] opened §bDrink Menu\n[Steve] slot 0: 1 POTION §4EXAMPLE [§2Price To Buy: §a$100.0, §5Prize: §b$100.0,  , §9Chance to win: §e100%]\n"));
		assertTrue(output.contains("[Steve] slot 8: 1 POTION §4EXAMPLE"));
		edit("&b&lMan", "&aBob");
		// After the reload the expected name is §aBob, which the bartender named §b§lMan no longer
		// matches, so the right click prints nothing.
		assertEquals("[Steve] §f[§3LuckyBar§f] §aReload Successful\n", run("Steve /lb reload", "Steve rightclick 1"));
	}

	@Test
	public void buyWithdrawsPriceAndGivesDrinkNextTick() throws Exception {
		start(true);
		run("join Steve 150 op", "Steve /lb create", "Steve rightclick 1");
		Player steve = console.players.get("Steve");
		// Raw slot 6 is one of the drink slots. Building the event directly lets the test read its
		// cancelled flag and the inventory before any tick runs.
		InventoryClickEvent click = new InventoryClickEvent(steve, steve.open, 6);
		out.reset();
		console.server.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
		assertNull(steve.getInventory().getItem(0));
		console.server.getScheduler().tick();
		assertTrue(out.toString("UTF-8").startsWith("[Steve] §a§f[§eLuckyBar§f] §aYou purchased a §e§o§4EXAMPLE §a§lfor $100.00\n[Steve] closed the menu\n[Steve] received 1 POTION §4EXAMPLE"));
		assertEquals("§4EXAMPLE", steve.getInventory().getItem(0).getItemMeta().getDisplayName());

		String output = run("Steve rightclick 1", "Steve click 0", "balance Steve");
		// Steve started with 150 and paid 100, which leaves $50.00. That is too little for a
		// second drink, so the click is refused and the balance stays as it was.
		assertTrue(output.endsWith("[Steve] closed the menu\n[Steve] §c§f[§eLuckyBar§f] §4You have insufficient funds!\n[Steve] click cancelled\nSteve has $50.00\n"));
		assertTrue(run("Steve rightclick 1", "Steve click 9").endsWith("]\n[Steve] closed the menu\n[Steve] click cancelled\n"));

		// A % in the drink name must come through both the purchase message and the item name
		// unchanged.
		edit("    slot1: '&4EXAMPLE'", "    slot1: '&450% EXAMPLE'");
		output = run("lb reload", "join Alex 100", "Alex rightclick 1", "Alex click 0");
		assertTrue(output.contains("[Alex] §a§f[§eLuckyBar§f] §aYou purchased a §e§o§450% EXAMPLE §a§lfor $100.00\n"));
		assertTrue(output.contains("[Alex] received 1 POTION §450% EXAMPLE"));
	}

	@Test
	public void drinkPaysPrizeOrBlinds() throws Exception {
		start(true);
		run("join Steve 100 op", "Steve /lb create", "Steve rightclick 1", "Steve click 0");
		// Steve paid 100 of his 100 for the drink, so the $100.00 he holds after drinking is
		// entirely the prize.
		assertEquals("[Steve] §a§f[§eLuckyBar§f] §aWell done! You held down your drink and earned $100.00\nSteve has $100.00\n", run("Steve drink", "balance Steve"));

		// String.replace changes every line that reads exactly "    slot1: 100", so -1 reaches
		// each such slot1 value, and drinking now ends in blindness and confusion.
		edit("    slot1: 100\n", "    slot1: -1\n");
		String output = run("lb reload", "Steve rightclick 1", "Steve click 0", "Steve drink", "balance Steve");
		assertTrue(output.endsWith("[Steve] §7§f[§eLuckyBar§f] §8Oh no!It seems that you did not hold down your drink!\n[Steve] effect BLINDNESS 200 2\n[Steve] effect CONFUSION 200 2\nSteve has $0.00\n"));

		// A potion with no display name matches no drink, so drinking it prints nothing.
		console.players.get("Steve").getInventory().addItem(new ItemStack(Material.POTION, 1));
		assertEquals("", run("Steve drink"));
	}

	@Test
	public void getDoubleParsesNumbersOnly() {
		assertEquals(2.5, Main.getDouble("2.5"), 0);
		assertEquals(0.0, Main.getDouble("abc"), 0);
		assertFalse(Main.isDouble("abc"));
	}
}
