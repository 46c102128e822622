/*
 * Gives or removes a level-2 jump boost on the sending player, for holders of kx.superjump. An
 * amount such as "10s" is turned into ticks by parseDuration, checked, and applied as a potion
 * effect. formatDuration then turns the ticks back into a readable length. With no argument, or
 * with "clear", the effect is removed instead.
 */
package me.drarelia.pl;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SuperJumpCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Ta komenda może być używana tylko przez graczy!");
            return false;
        }

        Player player = (Player) sender;
        if (!player.hasPermission("kx.superjump")) {
            player.sendMessage(ChatColor.RED + "Nie masz uprawnień do korzystania z tej komendy!");
            return false;
        }

        if(label.equalsIgnoreCase("superjump")) {
            // Both this branch and the "clear" branch remove the effect. Each reports success even
            // when no jump effect was active.
            if (args.length == 0) {
                player.removePotionEffect(PotionEffectType.JUMP);
                player.sendMessage(ChatColor.GREEN + "Usunięto efekt super skoku!");

                return true;
            }

            if (args.length == 1 && args[0].equalsIgnoreCase("clear")) {
                player.removePotionEffect(PotionEffectType.JUMP);
                player.sendMessage(ChatColor.GREEN + "Usunięto efekt super skoku!");

                return true;
            }

            int duration;
            // NumberFormatException from parseDuration is an IllegalArgumentException, so a
            // non-numeric amount lands in the catch, as does the ArithmeticException of a duration
            // too long for an int tick count. A negative amount gives a negative tick count and is
            // rejected; "0s" is accepted.
            try {
                duration = parseDuration(args[0]);
                if (duration < 0) {
                    player.sendMessage(ChatColor.RED + "Nieprawidłowy czas. Wpisz czas w formacie <liczba>[s|m|h|d|mo|y].");
                    return false;
                }
            } catch (IllegalArgumentException | ArithmeticException e) {
                player.sendMessage(ChatColor.RED + "Nieprawidłowy czas. Wpisz czas w formacie <liczba>[s|m|h|d|mo|y].");
                return false;
            }

            // Amplifier 1 means level 2, because amplifiers count from 0. The two flags mark the
            // effect as ambient and hide its particles.
            player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, duration, 1, true, false));
            player.sendMessage(ChatColor.GREEN + "Otrzymałeś efekt super skoku na 2 poziomie przez " + formatDuration(duration) + "!");

            return true;
        }

        return false;
    }

    /**
     * Converts to ticks at 20 per second. The last character is the unit and the rest must be an
     * integer, e.g. "10s" gives 200 and "2h" gives 144000. More ticks than an int holds throw
     * ArithmeticException.
     */
    private int parseDuration(String arg) {
        // A single character such as "5" or "s" cannot hold both a number and a unit, so it gets
        // the -1 that onCommand rejects.
        if (arg.length() < 2) {
            return -1;
        }

        int time = Integer.parseInt(arg.substring(0, arg.length() - 1));
        // Case matters: 'M' and 'm' are different units, and any unlisted character returns -1.
        switch (arg.charAt(arg.length() - 1)) {
            case 's': return Math.multiplyExact(time, 20);
            case 'm': return Math.multiplyExact(time, 20 * 60);
            case 'h': return Math.multiplyExact(time, 20 * 60 * 60);
            case 'd': return Math.multiplyExact(time, 20 * 60 * 60 * 24);
            case 'w': return Math.multiplyExact(time, 20 * 60 * 60 * 24 * 7);
            case 'M': return Math.multiplyExact(time, 20 * 60 * 60 * 24 * 30);
            case 'y': return Math.multiplyExact(time, 20 * 60 * 60 * 24 * 365);
            default: return -1;
        }
    }

    /**
     * Picks the largest unit that divides the tick count evenly, testing from years down. The
     * divisors are parseDuration's year, 30-day month, week, day, hour and minute multipliers. For
     * example, "7d" gives 12096000 ticks: 51840000 does not divide that but 12096000 does, so it
     * reads "1 tygodni".
     */
    private String formatDuration(int ticks) {
        if (ticks % 630720000 == 0) {
            return (ticks / 630720000) + " lat";
        } else if (ticks % 51840000 == 0) {
            return (ticks / 51840000) + " miesięcy";
        } else if (ticks % 12096000 == 0) {
            return (ticks / 12096000) + " tygodni";
        } else if (ticks % 1728000 == 0) {
            return (ticks / 1728000) + " dni";
        } else if (ticks % 72000 == 0) {
            return (ticks / 72000) + " godzin";
        } else if (ticks % 1200 == 0) {
            return (ticks / 1200) + " minut";
        } else {
            // Ticks from parseDuration are whole multiples of 20, so this division leaves no
            // remainder.
            return (ticks / 20) + " sekund";
        }
    }
}
