/*
 * Lets a player with the kx.checkinv permission open another online player's inventory by name.
 * The checks run in a fixed order: the sender must be a player, must hold the permission, must use
 * the exact label, and must give one argument naming an online player.
 */
package me.drarelia.pl;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheckInvCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Ta komenda może być używana tylko przez graczy!");
            return false;
        }

        Player player = (Player) sender;
        if (!player.hasPermission("kx.checkinv")) {
            player.sendMessage(ChatColor.RED + "Nie masz uprawnień do korzystania z tej komendy!");
            return false;
        }

        // The label is compared, not command.getName(). So the body runs only when the command is
        // typed as checkinv, in any case, and any other alias falls through to false.
        if(label.equalsIgnoreCase("checkinv")) {
            if (args.length != 1) {
                player.sendMessage(ChatColor.BLUE + "Poprawne Użycie: " + ChatColor.AQUA + "/checkinv [gracz]");
                // Returning false also makes Bukkit show the command's plugin.yml usage text after
                // this message.
                return false;
            }

            Player target = Bukkit.getPlayer(args[0]);
            if (target == null || !target.isOnline()) {
                player.sendMessage(ChatColor.RED + "Gracz o podanym nicku nie jest online!");
                return false;
            }

            player.openInventory(target.getInventory());
            return true;
        }

        return false;
    }
}
