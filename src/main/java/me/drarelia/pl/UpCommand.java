/*
 * Moves the sending player straight up by a given number of blocks and puts a glass block under
 * their feet at the new spot, for holders of kx.up. The amount must parse as an int above zero,
 * and the glass must stay below the world's maximum height.
 */
package me.drarelia.pl;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class UpCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Ta komenda może być używana tylko przez graczy!");
            return false;
        }

        Player player = (Player) sender;
        if (!player.hasPermission("kx.up")) {
            player.sendMessage(ChatColor.RED + "Nie masz uprawnień do korzystania z tej komendy!");
            return false;
        }

        if(label.equalsIgnoreCase("teleportup")) {
            if (args.length != 1) {
                player.sendMessage(ChatColor.BLUE + "Poprawne Użycie: " + ChatColor.AQUA + "/teleportup <ilość_bloków>");
                return false;
            }

            int blocks;
            // Non-numeric text and values beyond int range both throw NumberFormatException. They
            // get the same message as zero or negative amounts.
            try {
                blocks = Integer.parseInt(args[0]);
                if (blocks <= 0) {
                    player.sendMessage(ChatColor.RED + "Nieprawidłowa ilość bloków. Podaj liczbę dodatnią większą od zera.");
                    return false;
                }
            } catch (NumberFormatException e) {
                player.sendMessage(ChatColor.RED + "Nieprawidłowa ilość bloków. Podaj liczbę dodatnią większą od zera.");
                return false;
            }

            // The glass goes one below the new feet position, and no block stands at or above the
            // world's build limit.
            if (player.getLocation().getY() + blocks - 1 >= player.getWorld().getMaxHeight()) {
                player.sendMessage(ChatColor.RED + "Za duża ilość bloków. Limit wysokości świata to " + player.getWorld().getMaxHeight() + ".");
                return false;
            }

            // The teleport happens before the glass is placed, and the location is read again
            // afterwards, so the glass goes under the new position. For example, from y = 64 with
            // 10 blocks the player lands at 74 and the glass goes at 73.
            player.teleport(player.getLocation().add(new Vector(0, blocks, 0)));
            player.getLocation().add(0,-1,0).getBlock().setType(Material.GLASS);
            player.sendMessage(ChatColor.GREEN + "Zostałeś teleportowany o " + blocks + " bloków w górę!");
            return true;
        }

        return false;
    }
}
