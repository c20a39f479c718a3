// Stand-in for a Minecraft server: starts one plugin jar; one player types commands on standard input.
package standin;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {
    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Map<String, Map<?, ?>> commands = (Map) description.get("commands");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        Player player = new Player(new Location(new World("world"), 0, 64, 0, 0, 0));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split("\\s+");
            String label = words[0].replaceFirst("^/", "").toLowerCase();
            String[] rest = Arrays.copyOfRange(words, 1, words.length);
            Map<?, ?> command = commands.get(label);
            try {
                if (command != null) {
                    if (!plugin.onCommand(player, new Command(label), label, rest)) {
                        // Sends the usage string as written, even when it is absent; Bukkit
                        // replaces <command> with the typed label, splits the text into lines and
                        // skips an empty usage.
                        player.sendMessage((String) command.get("usage"));
                    }
                } else if (label.equals("tp")) {
                    player.teleport(new Location(player.getLocation().getWorld(), Double.parseDouble(rest[0]),
                            Double.parseDouble(rest[1]), Double.parseDouble(rest[2]), 0, 0));
                } else if (label.equals("give")) {
                    player.getInventory().addItem(new ItemStack(Material.valueOf(rest[0].toUpperCase()), Integer.parseInt(rest[1])));
                } else {
                    player.sendMessage("Unknown command: " + label);
                }
            } catch (Exception e) {
                player.sendMessage("An internal error occurred: " + e);
            }
            player.messages.forEach(System.out::println);
            player.messages.clear();
            System.out.println("  at " + player.getLocation() + ", holding " + player.getInventory().items);
        }
        plugin.onDisable();
    }
}
