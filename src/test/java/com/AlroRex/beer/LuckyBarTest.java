package com.AlroRex.beer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

public class LuckyBarTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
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

	@Test
	public void startWritesConfigAndStopDisables() throws Exception {
		start(true);
		assertTrue(out.toString("UTF-8").contains("[LuckyBar] has been enabled!"));
		String config = new String(Files.readAllBytes(new File(plugins.getRoot(), "LuckyBar/config.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(config.contains("name: '&b&lMan'"));
		for (String key : new String[] { "names", "prices", "prizes", "chance" }) {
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
		assertEquals("", run("join Steve 100", "Steve rightclick 1"));
	}

	@Test
	public void getDoubleParsesNumbersOnly() {
		assertEquals(2.5, Main.getDouble("2.5"), 0);
		assertEquals(0.0, Main.getDouble("abc"), 0);
		assertFalse(Main.isDouble("abc"));
	}
}
