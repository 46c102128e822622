/*
 * Records where each player stands when they quit and lets holders of kx-admin.lastpos look that
 * spot up. The quit listener writes block coordinates into an in-memory map keyed by player name
 * and then world name, and the command reads them back. The constructor registers the object as a
 * listener, so quits are recorded only once this instance exists, and nothing is kept across
 * restarts. The command reports the stored spot, teleports the sender to that world's spawn, and,
 * when x y z are given, moves them on to those coordinates.
 */
package me.drarelia.pl;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class LastPosCommand implements CommandExecutor, Listener {
    private final JavaPlugin plugin;
    /**
     * The outer key is the player's name as getName returned it at quit, and the inner key is the
     * world name. The value is "x,y,z" in block coordinates, for example "12,64,-5".
     */
    private final Map<String, Map<String, String>> lastPositions;

    public LastPosCommand(JavaPlugin plugin) {
        this.plugin = plugin;
        this.lastPositions = new HashMap<>();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Ta komenda może być używana tylko przez graczy!");
            return false;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("kx-admin.lastpos")) {
            player.sendMessage(ChatColor.RED + "Nie masz uprawnień do użycia tej komendy!");
            return false;
        }

        // One to five arguments pass this check, but coordinates are read only when there are
        // exactly five. Three or four arguments therefore act as if only the name and world were
        // given.
        if (args.length < 1 || args.length > 5) {
            player.sendMessage(ChatColor.RED + "Poprawne użycie: /lastpos <nick_gracza> [świat] [x y z]");
            return false;
        }

        String playerName = args[0];
        String worldName = args.length >= 2 ? args[1] : player.getWorld().getName();
        String coordinates = args.length == 5 ? args[2] + " " + args[3] + " " + args[4] : "";

        // Both lookups are exact string matches, so the name must match the stored case: "steve"
        // does not find "Steve".
        if (!lastPositions.containsKey(playerName) || !lastPositions.get(playerName).containsKey(worldName)) {
            player.sendMessage(ChatColor.RED + "Nie odnaleziono ostatniej pozycji dla tego gracza w podanym świecie.");
            return false;
        }

        // Any value written by onPlayerQuit splits into three integer parts. The length and parse
        // checks only fail on a value stored some other way.
        String[] pos = lastPositions.get(playerName).get(worldName).split(",");
        if (pos.length != 3) {
            player.sendMessage(ChatColor.RED + "Błąd w odczycie ostatniej pozycji.");
            return false;
        }

        int x, y, z;
        try {
            x = Integer.parseInt(pos[0]);
            y = Integer.parseInt(pos[1]);
            z = Integer.parseInt(pos[2]);
        } catch (NumberFormatException e) {
            player.sendMessage(ChatColor.RED + "Błąd w odczycie ostatniej pozycji.");
            return false;
        }

        player.sendMessage(ChatColor.GREEN + "Ostatnia pozycja gracza " + playerName + " w świecie " + worldName + ": " + x + ", " + y + ", " + z);

        World targetWorld = Bukkit.getWorld(worldName);
        if (targetWorld == null) {
            player.sendMessage(ChatColor.RED + "Świat " + worldName + " nie istnieje.");
            return false;
        }

        // The stored position is only reported. This teleport targets the world's spawn point.
        player.teleport(targetWorld.getSpawnLocation());

        if (!coordinates.isEmpty()) {
            // The coordinates string was built by joining args 2 to 4 with single spaces, so
            // splitting gives back exactly three parts. Decimals such as 10.5 are accepted.
            String[] coords = coordinates.split(" ");
            double posX, posY, posZ;
            try {
                posX = Double.parseDouble(coords[0]);
                posY = Double.parseDouble(coords[1]);
                posZ = Double.parseDouble(coords[2]);
            } catch (NumberFormatException e) {
                player.sendMessage(ChatColor.RED + "Nieprawidłowe kordynaty.");
                return false;
            }

            player.teleport(new Location(targetWorld, posX, posY, posZ));
        }

        return true;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        String playerName = player.getName();
        String worldName = player.getWorld().getName();
        // getBlockX, getBlockY and getBlockZ floor the location, so x = -0.5 is stored as -1.
        String lastPos = player.getLocation().getBlockX() + "," + player.getLocation().getBlockY() + "," + player.getLocation().getBlockZ();
        // putIfAbsent creates the inner map on a player's first quit. Later quits overwrite only
        // the entry for the world they left from, so positions in other worlds stay.
        lastPositions.putIfAbsent(playerName, new HashMap<>());
        lastPositions.get(playerName).put(worldName, lastPos);
        player.sendMessage(ChatColor.GREEN + "Twoja ostatnia pozycja w świecie " + worldName + " została zapisana!");
    }
}
