/*
 * Plugin entry point that checks its plugin.yml metadata on enable and then binds each command
 * name to its executor. If the author list, name, version or website differ from fixed values, it
 * logs a severe message and disables itself before any executor is registered or the instance is
 * stored. The heal command lives here as an inner class. One further command has no executor set,
 * so this class's own onCommand answers it.
 */
package me.drarelia.pl;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    /**
     * Set only at the end of a successful onEnable. getInstance returns null before that, or when
     * a metadata check has disabled the plugin.
     */
    private static Main instance;

    /**
     * An inner, non-static class, so each instance is tied to the enclosing plugin object. It
     * restores the sender's health to maximum when used under the heal label by a holder of
     * kx.heal.
     */
    private class HealCommand implements CommandExecutor {
        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "Ta komenda może być używana tylko przez graczy!");
                return false;
            }

            Player player = (Player) sender;
            if (!player.hasPermission("kx.heal")) {
                player.sendMessage(ChatColor.RED + "Nie masz uprawnień do korzystania z tej komendy!");
                return false;
            }

            if(label.equalsIgnoreCase("heal")) {
                player.setHealth(player.getMaxHealth());
                player.sendMessage(ChatColor.GREEN + "Zostałeś uleczony!");
                return true;
            }

            return false;
        }
    }

    @Override
    public void onEnable() {
        // The four checks run in order and each returns right after disabling, so no later check
        // runs once one fails.
        if (!getDescription().getAuthors().contains("Torvane")) {
            getLogger().severe("Grzebano w plikach. Wyłączanie pluginu.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        if (!getDescription().getName().equals("kx-admin")) {
            getLogger().severe("Grzebano w plikach. Wyłączanie pluginu.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        if (!getDescription().getVersion().equals("1.0")) {
            getLogger().severe("Grzebano w plikach. Wyłączanie pluginu.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        if (!getDescription().getWebsite().equals("https://discord.gg/EXAMPLE")) {
            getLogger().severe("Grzebano w plikach. Wyłączanie pluginu.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // getCommand looks up names declared in plugin.yml. LastPosCommand receives this plugin so
        // it can register its quit listener.
        getCommand("kx").setExecutor(new KxCommand());
        getCommand("checkinv").setExecutor(new CheckInvCommand());
        getCommand("fly").setExecutor(new FlyCommand());
        getCommand("superjump").setExecutor(new SuperJumpCommand());
        getCommand("gm").setExecutor(new GameModeCommand());
        getCommand("teleportup").setExecutor(new UpCommand());
        getCommand("heal").setExecutor(new HealCommand());
        getCommand("lastpos").setExecutor(new LastPosCommand(this));

        getLogger().info("----------------------------------------");
        getLogger().info("Plugin został włączony!");
        getLogger().info("Support: https://discord.gg/EXAMPLE!");
        getLogger().info("----------------------------------------");
        instance = this;
    }

    @Override
    public void onDisable() {
        getLogger().info("Plugin kx-admin został wyłączony!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Commands without their own executor fall back to the plugin. This method answers the one
        // name it checks for and returns false for anything else.
        if (command.getName().equalsIgnoreCase("torvane")) {
            sender.sendMessage("Zapraszam na mój kanał na YouTube: https://youtube.com/@Torvane");
            return true;
        }
        return false;
    }

    public static Main getInstance() {
        return instance;
    }
}
