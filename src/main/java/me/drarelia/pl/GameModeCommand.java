/*
 * Sets the sending player's own game mode from a one- or two-letter code given to /gm, for players
 * with kx.gamemode.
 */
package me.drarelia.pl;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GameModeCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Ta komenda może być używana tylko przez graczy!");
            return false;
        }

        Player player = (Player) sender;
        if (!player.hasPermission("kx.gamemode")) {
            player.sendMessage(ChatColor.RED + "Nie masz uprawnień do korzystania z tej komendy!");
            return false;
        }

        // Only the label gm, in any case, reaches the switch. Any other alias returns false.
        if(label.equalsIgnoreCase("gm")) {
            if (args.length != 1) {
                player.sendMessage(ChatColor.BLUE + "Poprawne Użycie: " + ChatColor.AQUA + "/gm <tryb>");
                return false;
            }

            GameMode gameMode;
            // Lowercasing first makes the codes case-insensitive, so "SP" and "sp" both pick
            // spectator. Any other text, including full names such as "creative", hits the
            // default.
            switch (args[0].toLowerCase()) {
                case "c": gameMode = GameMode.CREATIVE; break;
                case "a": gameMode = GameMode.ADVENTURE; break;
                case "s": gameMode = GameMode.SURVIVAL; break;
                case "sp": gameMode = GameMode.SPECTATOR; break;
                default:
                    player.sendMessage(ChatColor.RED + "Nieprawidłowy tryb gry. Dostępne tryby: c/a/s/sp");
                    return false;
            }
            player.setGameMode(gameMode);
            // The enum name is lowercased for the message, so CREATIVE shows as "creative".
            player.sendMessage(ChatColor.GREEN + "Tryb gry został zmieniony na " + gameMode.name().toLowerCase() + "!");
            return true;
        }

        return false;
    }
}
