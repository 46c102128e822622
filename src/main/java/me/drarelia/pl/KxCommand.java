/*
 * Answers kx, for any sender, with a blue header of the plugin's name and version from plugin.yml
 * and then one aqua line per usage entry, in list order; Main.getInstance() must return the loaded
 * plugin when it runs.
 */
package me.drarelia.pl;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Shows the plugin's name, version and the usage of each of its commands; any sender may use it.
 */
public class KxCommand implements CommandExecutor {
    /**
     * Written by hand and printed as is, so a changed command's usage must be edited here too.
     */
    private static final String[] USAGES = {
            "/checkinv [gracz]",
            "/fly",
            "/superjump [czas|clear]",
            "/gm <tryb>",
            "/teleportup <ilość_bloków>",
            "/heal",
            "/lastpos <nick_gracza> [świat] [x y z]",
            "/torvane"
    };

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any other label gets false and no message.
        if(label.equalsIgnoreCase("kx")) {
            PluginDescriptionFile description = Main.getInstance().getDescription();
            sender.sendMessage(ChatColor.BLUE + description.getName() + " " + description.getVersion() + " - komendy:");
            for (String usage : USAGES) {
                sender.sendMessage(ChatColor.AQUA + usage);
            }
            return true;
        }

        return false;
    }
}
