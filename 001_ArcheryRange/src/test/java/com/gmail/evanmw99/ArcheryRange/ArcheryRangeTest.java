/*
 * Drives the ArcheryRange plugin the way the server would: it calls onCommand as one stub player,
 * then checks the replies, location and inventory that player ends up with. Every command goes
 * through run, which clears the recorded messages first, so assertSaid sees only that command's
 * replies.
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
     * Static because the stub JavaPlugin constructor throws on a second instance, and JUnit builds
     * a new test object for each test method.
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

    @Test
    public void startsAndStopsFromPluginYml() {
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        assertEquals(ArcheryRange.class.getName(), yml.get("main"));
        assertEquals(Set.of("archery", "archrange"), ((Map<?, ?>) yml.get("commands")).keySet());
        List<String> log = new ArrayList<>();
        // The filter returns the result of log.add, which is true, so records are captured and
        // still logged normally.
        plugin.getLogger().setFilter(record -> log.add(record.getMessage()));
        plugin.onEnable();
        plugin.onDisable();
        // Both onEnable and onDisable must log the same line, giving exactly two entries.
        assertEquals(Collections.nCopies(2, "Thanks for using ArcheryRange!"), log);
    }

    @Test
    public void missingOrUnknownSubcommandShowsUsage() {
        // False tells the server to print the usage text; here both aliases return it for a
        // missing or unknown subcommand.
        assertFalse(run("archery"));
        assertFalse(run("archery", "fly"));
        assertFalse(run("archrange", "fly"));
    }

    @Test
    public void helpInfoAndList() {
        assertTrue(run("archery", "help"));
        assertTrue(player.messages.get(0).contains("/archery start"));
        assertTrue(run("archery", "info"));
        assertSaid("Archery Range v0.1 Beta by sampleuser42");
        assertTrue(run("archrange", "help"));
        assertTrue(player.messages.get(0).contains("/archrange setleave"));
        assertTrue(run("archrange", "list"));
        assertSaid("Command Inactive");
    }

    @Test
    public void setPointsThenStartAndLeave() {
        player.getInventory().addItem(new ItemStack(GOLD_INGOT, 3));
        assertTrue(run("archery", "start"));
        assertSaid("Range start is not set!");
        assertTrue(run("archery", "leave"));
        assertSaid("Range leave point is not set!");
        // Non-zero yaw and pitch make the later equality checks prove that rotation is kept with
        // each saved point.
        Location start = new Location(null, 5, 70, 5, 90, 10);
        Location leave = new Location(null, -5, 64, 8, 180, 0);
        player.teleport(start);
        assertTrue(run("archrange", "setstart"));
        assertSaid("Range start has been created!");
        player.teleport(leave);
        assertTrue(run("archrange", "setleave"));
        assertSaid("Range leave point has been created!");

        assertTrue(run("archery", "start"));
        assertSaid("Welcome to the range, have fun!");
        assertEquals(start, player.getLocation());
        // The three gold ingots stay in front; arrows and then the bow follow as new stacks.
        assertEquals(List.of(new ItemStack(GOLD_INGOT, 3), new ItemStack(ARROW, 64), new ItemStack(BOW, 1)),
                player.getInventory().items);

        assertTrue(run("archery", "leave"));
        assertSaid("Thanks for playing!");
        assertEquals(leave, player.getLocation());
        // Leaving empties the whole inventory, including the gold the player brought.
        assertEquals(List.of(), player.getInventory().items);
    }
}
