/*
 * Handles two Bukkit commands: "archery" for players (help, info, start, leave) and "archrange"
 * for admins (help, list, setstart, setleave). The start and leave points are kept only in two
 * fields that begin as null. The setstart and setleave subcommands fill them from the sender's
 * position, and start and leave read them. Until each point is set, start or leave only replies
 * with a warning.
 */
package com.gmail.evanmw99.ArcheryRange;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public final class ArcheryRange extends JavaPlugin {

    /**
     * Filled by "/archrange setstart" from the sender's current location; while null, "/archery
     * start" refuses and hands out no items.
     */
    Location startloc;
    /**
     * Filled by "/archrange setleave"; while null, "/archery leave" refuses and leaves the
     * inventory untouched.
     */
    Location leaveloc;

    @Override
    public void onEnable() {
        getLogger().info("Thanks for using ArcheryRange!");
    }

    @Override
    public void onDisable() {
        getLogger().info("Thanks for using ArcheryRange!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Without a subcommand, let Bukkit show the usage
        if (args.length == 0) {
            return false;
        }

        // Both command names are routed through this one method, and the command name decides
        // which set of subcommands applies; subcommand matching ignores case.
        if (cmd.getName().equalsIgnoreCase("archery")) {
            if (args[0].equalsIgnoreCase("help")) {
                sender.sendMessage(ChatColor.AQUA + "[ArcheryRange] Showing commands: \n /archery info: Shows plugin info \n /archery help: Shows this page \n " +
                        "/archery start: Teleports you to the Archery Range \n /archery leave: Clears your inventory and takes you out of the range");
                return true;
            } else if (args[0].equalsIgnoreCase("info")) {
                sender.sendMessage(ChatColor.AQUA + "[ArcheryRange] Archery Range v0.1 Beta by sampleuser42");
                return true;
            } else if (args[0].equalsIgnoreCase("start")) {
                Player p = (Player) sender;
                PlayerInventory inv = p.getInventory();
                ItemStack arrow = new ItemStack(Material.ARROW, 64);
                ItemStack bow = new ItemStack(Material.BOW, 1);

                // Checked before any items are added, so a refused start gives the player nothing.
                if (startloc == null) {
                    p.sendMessage(ChatColor.AQUA + "[ArcheryRange] Range start is not set!");
                    return true;
                }
                // Gives one stack of 64 arrows and one bow on every start, so repeated starts keep
                // adding more.
                inv.addItem(arrow);
                inv.addItem(bow);
                p.teleport(startloc);
                p.sendMessage(ChatColor.AQUA + "[ArcheryRange] Welcome to the range, have fun!");
                return true;
            } else if (args[0].equalsIgnoreCase("leave")) {
                Player p = (Player) sender;
                PlayerInventory inv = p.getInventory();
                if (leaveloc == null) {
                    p.sendMessage(ChatColor.AQUA + "[ArcheryRange] Range leave point is not set!");
                    return true;
                }
                // Empties the entire inventory, including items the player had before entering,
                // and only then teleports.
                inv.clear();
                p.teleport(leaveloc);
                p.sendMessage(ChatColor.AQUA + "[ArcheryRange] Thanks for playing!");
                return true;
            }
        } else if (cmd.getName().equalsIgnoreCase("archrange")) {
            if (args[0].equalsIgnoreCase("list")) {
                sender.sendMessage(ChatColor.AQUA + "[ArcheryRange] Command Inactive");
                return true;
            } else if (args[0].equalsIgnoreCase("help")) {
                sender.sendMessage(ChatColor.AQUA + "[ArcheryRange] Showing admin commands: \n /archrange help: Shows this page \n /archrange list: Lists all ranges (inactive) \n" +
                        " /archrange setstart: Sets the tp point for a range \n /archrange setleave: Sets the point where players teleport after leaving the range");
                return true;
            } else if (args[0].equalsIgnoreCase("setstart")) {
                Player p = (Player) sender;
                // Replaces any earlier start point; only one range point is kept at a time.
                startloc = p.getLocation();
                sender.sendMessage(ChatColor.AQUA + "[ArcheryRange] Range start has been created!");
                return true;
            } else if (args[0].equalsIgnoreCase("setleave")) {
                Player p = (Player) sender;
                leaveloc = p.getLocation();
                sender.sendMessage(ChatColor.AQUA + "[ArcheryRange] Range leave point has been created!");
                return true;
            }
        }
        // Reached for an unrecognised subcommand, so Bukkit shows the usage text just as for a
        // missing one.
        return false;
    }
}
