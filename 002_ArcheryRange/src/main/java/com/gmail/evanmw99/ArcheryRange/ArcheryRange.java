/*
 * Runs a paid archery range through two commands, one for players and one for admins, with all
 * range state held in this object's fields. Admins first store a start and leave point from their
 * own location. A player who pays gold with start is teleported in, given a bow and arrows, and
 * recorded in a set of UUIDs. Leave takes them out of that set, teleports them to the leave point,
 * and swaps their whole inventory for a reward.
 */
package com.gmail.evanmw99.ArcheryRange;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public final class ArcheryRange extends JavaPlugin{
	File config = new File("config.yml");
	Location startloc;
	Location leaveloc;
	/**
	 * Each entry is added by a successful start and removed by leave, so one entry earns one
	 * reward; nothing shown saves it.
	 */
	private final Set<UUID> playersInRange = new HashSet<UUID>();
	
	@Override
	public void onEnable(){ //When plugin loads
		getLogger().info("Thanks for using ArcheryRange!");
	}
	@Override
	public void onDisable(){ //When plugin stops
		getLogger().info("Thanks for using ArcheryRange!");
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Returning false makes Bukkit print the command's usage, and this check also keeps
		// args[0] below from failing.
		if (args.length == 0) {
			return false;
		}
		if (cmd.getName().equalsIgnoreCase("archery")) {
			if (args[0].equalsIgnoreCase("help")){
				sender.sendMessage(ChatColor.AQUA+"[ArcheryRange] Showing commands: \n" 
						+" /archery info: Shows plugin info \n" 
						+" /archery help: Shows this page \n"
						+" /archery start: Teleports you to the Archery Range \n"
						+" /archery leave: Clears your inventory and takes you out of the range");
				return true;

			}
			if (args[0].equalsIgnoreCase("info")){
					sender.sendMessage(ChatColor.AQUA+"[ArcheryRange] Archery Range v1.0.2 by sampleauthor");
				return true;
			}
			if (args[0].equalsIgnoreCase("start")){
				Player p = ((Player)sender);
				PlayerInventory inv = p.getInventory();
				ItemStack arrow = new ItemStack(Material.ARROW, 64);
				ItemStack bow = new ItemStack(Material.BOW, 1);
				ItemStack gold = new ItemStack(Material.GOLD_INGOT, 3);
				// Example: a player with 3 gold and no arrows, with startloc set, is teleported,
				// loses the gold, and gains a bow and 64 arrows.
				if (!(inv.contains(Material.ARROW))) {	
					if (inv.contains(gold)){
						// This is checked before any gold is taken, so a failed start costs
						// nothing.
						if (startloc == null){
							p.sendMessage(ChatColor.AQUA+"[ArcheryRange] Range start is not set!");
							return true;
						}
						p.teleport(startloc);
						inv.remove(gold);
						inv.addItem(bow);
						inv.addItem(arrow);
						playersInRange.add(p.getUniqueId());
						p.sendMessage(ChatColor.AQUA+"[ArcheryRange] Welcome to the range, have fun!");
						return true;
					} else {
						p.sendMessage(ChatColor.AQUA+"[ArcheryRange] You need 3 Gold Ingot to play!");
						return true;
					}
				} else {
					sender.sendMessage(ChatColor.AQUA+"[ArcheryRange] You already have arrows!");
					return true;
				}
				
			}
			if (args[0].equalsIgnoreCase("leave")){
				Player p = ((Player)sender);
				// Only players in the range see this message, and they stay in the set so they can
				// leave once the point is set.
				if (leaveloc == null && playersInRange.contains(p.getUniqueId())){
					p.sendMessage(ChatColor.AQUA+"[ArcheryRange] Range leave point is not set!");
					return true;
				}
				// remove both tests and clears membership, so a second leave gets this reply
				// instead of another reward.
				if (!playersInRange.remove(p.getUniqueId())) {
					p.sendMessage(ChatColor.AQUA+"[ArcheryRange] You are not in the range!");
					return true;
				}
				p.teleport(leaveloc);
				PlayerInventory inv = p.getInventory();
				// Clearing takes back the bow and leftover arrows, along with everything else,
				// before one blaze rod is given.
				inv.clear();
				ItemStack reward = new ItemStack(Material.BLAZE_ROD, 1);
				inv.addItem(reward);
				p.sendMessage(ChatColor.AQUA+"[ArcheryRange] Thanks for playing! Sell this at the archery shop for money!");
				return true;
			}
			
			
		}
		if (cmd.getName().equalsIgnoreCase("archrange")){
			if (args[0].equalsIgnoreCase("help")){
				sender.sendMessage(ChatColor.AQUA+"[ArcheryRange] Showing admin commands: \n" 
						+" /archrange help: Shows this page \n"
						+" /archrange setstart: Sets the tp point for a range \n"
						+" /archrange setleave: Sets the point where players teleport after leaving the range");
				return true;
			}
			if (args[0].equalsIgnoreCase("setstart")) {
				Player p = ((Player)sender);
				// The sender's current location is stored as is and used directly by later start
				// calls.
				startloc = p.getLocation();
				sender.sendMessage(ChatColor.AQUA+"[ArcheryRange] Range start has been created!");
				
				return true;
			}
			if (args[0].equalsIgnoreCase("setleave")){
				Player p = ((Player)sender);
				leaveloc = p.getLocation();
				sender.sendMessage(ChatColor.AQUA+"[ArcheryRange] Range leave point has been created!");
				return true;
			}
			else{
				// Unknown admin subcommands return true, so no usage text is shown.
				return true;
			}
		}
		else{
			return false;
		}
	}
	
}
