// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final UUID id = UUID.randomUUID();
    private Location location;

    public Player(Location location) {
        this.location = location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location to) {
        if (to == null) {
            throw new IllegalArgumentException("location is null");
        }
        location = to;
        return true;
    }

    public UUID getUniqueId() {
        return id;
    }

    @Override
    public void sendMessage(String message) {
        // Only records the text in messages, which callers read and clear; Bukkit delivers it to
        // the client.
        messages.add(message);
    }
}
