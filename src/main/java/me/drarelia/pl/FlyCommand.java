/*
 * Toggles whether the sending player may fly and reports the new state, for players with kx.fly.
 */
package me.drarelia.pl;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Ta komenda może być używana tylko przez graczy!");
            return false;
        }

        Player player = (Player) sender;
        if (!player.hasPermission("kx.fly")) {
            player.sendMessage(ChatColor.RED + "Nie masz uprawnień do korzystania z tej komendy!");
            return false;
        }

        if(label.equalsIgnoreCase("fly")) {
            // The flag is flipped first and read back afterwards, so the message always matches
            // the state just set. For example, a player who could fly gets the yellow "off"
            // message.
            player.setAllowFlight(!player.getAllowFlight());
            if (player.getAllowFlight()) {
                player.sendMessage(ChatColor.GREEN + "Tryb latania włączony!");
            } else {
                player.sendMessage(ChatColor.YELLOW + "Tryb latania wyłączony!");
            }
            return true;
        }

        return false;
    }
}
