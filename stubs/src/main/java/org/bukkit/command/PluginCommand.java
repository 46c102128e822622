// Stand-in for the Bukkit server API: a command a plugin declares; its executor, else the plugin, runs it.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
    private final JavaPlugin plugin;
    private CommandExecutor executor;

    public PluginCommand(String name, JavaPlugin plugin) {
        super(name);
        this.plugin = plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // False for a disabled plugin here; Bukkit throws a CommandException.
        return plugin.isEnabled() && (executor != null ? executor : plugin).onCommand(sender, this, label, args);
    }
}
