// Stand-in for the Bukkit server API: the host that loads a plugin, runs its commands and fires its events; main is a console to run it by hand.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public Server() {
        for (String name : List.of("world", "world_nether")) {
            worlds.put(name, new World(name));
        }
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    /** The player of that name ignoring case, else the only one whose name starts with it. */
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        List<Player> matches = players.values().stream()
                .filter(player -> player.getName().toLowerCase().startsWith(name.toLowerCase())).toList();
        // Two or more prefix matches give null here, while Bukkit's server returns the match whose
        // name length is closest.
        return matches.size() == 1 ? matches.get(0) : null;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Creates the main class that plugin.yml names, gives it its commands and enables it. */
    public JavaPlugin load(InputStream pluginYml) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
        }
        plugin.setEnabled(true);
        return plugin;
    }

    /** Runs a typed line such as "gm c", the leading slash optional; false when nothing took it. */
    public boolean dispatch(CommandSender sender, String line) {
        // A leading slash is dropped here; Bukkit's dispatchCommand takes the line without one and
        // would not find /gm.
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op, worlds.get("world").getSpawnLocation());
        players.put(name.toLowerCase(), player);
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName().toLowerCase());
        player.setOnline(false);
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Server server = new Server();
        JavaPlugin plugin = server.load(Server.class.getResourceAsStream("/plugin.yml"));
        CommandSender console = new CommandSender("console");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            Player named = words.length == 2 ? server.getPlayerExact(words[1]) : null;
            if (line.trim().startsWith("/")) {
                server.dispatch(console, line);
            } else if (words[0].equals("join") && (words.length == 2 || words.length == 3 && words[2].equals("op"))) {
                server.join(words[1], words.length == 3);
            } else if (words[0].equals("quit") && named != null) {
                server.quit(named);
            } else if (words[0].equals("info") && named != null) {
                Location at = named.getLocation();
                Inventory open = named.getOpenInventory();
                System.out.println(named.getName() + ": " + at.getWorld().getName() + " " + at.getBlockX() + " "
                        + at.getBlockY() + " " + at.getBlockZ() + ", " + named.getGameMode() + ", allowFlight "
                        + named.getAllowFlight() + ", health " + named.getHealth() + ", effects "
                        + named.getActivePotionEffects().stream()
                                .map(e -> e.getType() + " " + e.getDuration() + " " + e.getAmplifier()).toList()
                        + ", inventory open " + (open == null ? "none" : open.getHolder().getName())
                        + ", block below " + at.add(0, -1, 0).getBlock().getType());
            } else if (words.length > 1 && words[1].startsWith("/") && server.getPlayerExact(words[0]) != null) {
                server.dispatch(server.getPlayerExact(words[0]), line.trim().split(" +", 2)[1]);
            } else {
                System.out.println("Unknown line; use join NAME [op], NAME /command, /command, quit NAME, info NAME or stop");
            }
        }
        server.getPluginManager().disablePlugin(plugin);
    }
}
