// Stand-in for the Bukkit server API: what runs a command; true when it was used rightly.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
