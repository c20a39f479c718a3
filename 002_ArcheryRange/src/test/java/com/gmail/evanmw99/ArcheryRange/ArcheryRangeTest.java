/*
 * Runs the ArcheryRange plugin's commands as one stub player and checks the resulting replies,
 * location and inventory. run clears recorded messages before each call, so assertSaid matches one
 * command's replies. In the paid round, start needs only a start point and trades three gold for a
 * bow and arrows, while leave needs a leave point and trades them for a blaze rod.
 */
package com.gmail.evanmw99.ArcheryRange;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class ArcheryRangeTest {
	/**
	 * Static since the stub JavaPlugin allows only one instance per JVM, and JUnit creates a test
	 * object per method.
	 */
	private static final ArcheryRange plugin = new ArcheryRange();
	private final Player player = new Player(new Location(null, 0, 64, 0, 0, 0));

	private boolean run(String command, String... args) {
		player.messages.clear();
		return plugin.onCommand(player, new Command(command), command, args);
	}

	private void assertSaid(String text) {
		assertEquals(List.of(ChatColor.AQUA + "[ArcheryRange] " + text), player.messages);
	}

	private void give(Material type, int amount) {
		player.getInventory().addItem(new ItemStack(type, amount));
	}

	@Test
	public void startsAndStopsFromPluginYml() {
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		assertEquals(ArcheryRange.class.getName(), yml.get("main"));
		assertEquals(Set.of("archery", "archrange"), ((Map<?, ?>) yml.get("commands")).keySet());
		List<String> log = new ArrayList<>();
		plugin.getLogger().setFilter(record -> log.add(record.getMessage()));
		plugin.onEnable();
		plugin.onDisable();
		assertEquals(Collections.nCopies(2, "Thanks for using ArcheryRange!"), log);
	}

	@Test
	public void usageOnlyForMissingOrUnknownArcherySubcommand() {
		assertFalse(run("archery"));
		assertFalse(run("archery", "fly"));
		// Under archrange an unknown word is accepted silently: it returns true, so no usage is
		// shown, and no message is sent at all.
		assertTrue(run("archrange", "fly"));
		assertEquals(List.of(), player.messages);
	}

	@Test
	public void helpAndInfo() {
		assertTrue(run("archery", "help"));
		assertTrue(player.messages.get(0).contains("/archery start"));
		assertTrue(run("archery", "info"));
		assertSaid("Archery Range v1.0.2 by sampleauthor");
		assertTrue(run("archrange", "help"));
		assertTrue(player.messages.get(0).contains("/archrange setleave"));
	}

	@Test
	public void paidRoundThroughStartAndLeaveOnce() {
		give(GOLD_INGOT, 3);
		assertTrue(run("archery", "start"));
		assertSaid("Range start is not set!");
		Location start = new Location(null, 5, 70, 5, 90, 10);
		Location leave = new Location(null, -5, 64, 8, 180, 0);
		player.teleport(start);
		assertTrue(run("archrange", "setstart"));
		assertSaid("Range start has been created!");
		// Moving off the start point lets the next assertion prove that start teleported the
		// player.
		player.teleport(leave);

		assertTrue(run("archery", "start"));
		assertSaid("Welcome to the range, have fun!");
		assertEquals(start, player.getLocation());
		// The three gold ingots are gone, and the bow comes before the arrows.
		assertEquals(List.of(new ItemStack(BOW, 1), new ItemStack(ARROW, 64)), player.getInventory().items);

		assertTrue(run("archery", "leave"));
		// This refusal leaves the round open, since the next leave still pays out.
		assertSaid("Range leave point is not set!");
		player.teleport(leave);
		assertTrue(run("archrange", "setleave"));
		assertSaid("Range leave point has been created!");
		player.teleport(start);
		List<ItemStack> reward = List.of(new ItemStack(BLAZE_ROD, 1));
		assertTrue(run("archery", "leave"));
		assertSaid("Thanks for playing! Sell this at the archery shop for money!");
		assertEquals(leave, player.getLocation());
		assertEquals(reward, player.getInventory().items);

		// A second leave is refused and takes nothing from the inventory.
		assertTrue(run("archery", "leave"));
		assertSaid("You are not in the range!");
		assertEquals(reward, player.getInventory().items);
	}

	@Test
	public void refusals() {
		give(GOLD_INGOT, 4);
		assertTrue(run("archery", "start"));
		// Four ingots are refused with the three-ingot message, so holding more than the price
		// does not count as paying.
		assertSaid("You need 3 Gold Ingot to play!");
		give(ARROW, 1);
		assertTrue(run("archery", "start"));
		// When both apply, the arrow refusal is the one given, and the inventory is left as it
		// was.
		assertSaid("You already have arrows!");
		assertEquals(List.of(new ItemStack(GOLD_INGOT, 4), new ItemStack(ARROW, 1)), player.getInventory().items);
	}
}
