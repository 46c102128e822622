/*
 * Runs the plugin end to end: before each test a fresh Server loads plugin.yml, which makes it
 * create and enable Main, and the operator Ala joins. Tests type lines through Server.dispatch as
 * players or the console and check the returned boolean, the chat messages and the changed player
 * state. Records of the kx-admin logger collect in a static list that enable() clears, so each
 * test sees only its own log lines.
 */
package me.drarelia.pl;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads the real plugin.yml and Main into the stand-in server and types commands as players and the
 * console would.
 */
class KxAdminTest {
    /**
     * Static because the handler is attached once per JVM; a list so that order and repeats can be
     * asserted.
     */
    private static final List<String> LOG = new ArrayList<>();

    static {
        Logger.getLogger("kx-admin").addHandler(new StreamHandler() {
            @Override
            public void publish(LogRecord record) {
                // getMessage is the record's raw text, without level or formatting.
                LOG.add(record.getMessage());
            }
        });
    }

    /**
     * JUnit makes a new instance per test, so worlds, players and commands never carry over.
     */
    private final Server server = new Server();
    private final CommandSender console = new CommandSender("console");
    private Player ala;

    @BeforeEach
    void enable() throws Exception {
        LOG.clear();
        // Every other test relies on the plugin coming up enabled from the unchanged file.
        assertTrue(load("", "").isEnabled());
        ala = server.join("Ala", true);
    }

    /** Loads plugin.yml as it ships, with one piece of text replaced. */
    private JavaPlugin load(String from, String to) throws Exception {
        String yml = new String(getClass().getResourceAsStream("/plugin.yml").readAllBytes(), UTF_8);
        // Server keys commands by name, so this load's commands replace those of the plugin loaded
        // in enable().
        return server.load(new ByteArrayInputStream(yml.replace(from, to).getBytes(UTF_8)));
    }

    /**
     * Throws IndexOutOfBoundsException when the sender has no messages.
     */
    private static String last(CommandSender sender) {
        return sender.getMessages().get(sender.getMessages().size() - 1);
    }

    /**
     * Coordinates box to Double and angles to Float, hence expectations such as 69.0 and 90f.
     */
    private static List<Object> place(Player player) {
        Location at = player.getLocation();
        return List.of(at.getWorld().getName(), at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch());
    }

    @Test
    void enablesWithBannerAndAnswersTorvaneAtConsole() {
        assertTrue(LOG.contains("Plugin został włączony!"));
        assertTrue(server.dispatch(console, "torvane"));
        assertEquals(List.of("Zapraszam na mój kanał na YouTube: https://youtube.com/@Torvane"), console.getMessages());
    }

    @Test
    void changedAuthorOrVersionLeavesPluginDisabled() throws Exception {
        // One row edits the author, the other the quoted version; both must leave the plugin
        // disabled with exactly these two log lines in order.
        for (String[] change : new String[][] {{"author: Torvane", "author: Ktoś"}, {"'1.0'", "'1.1'"}}) {
            LOG.clear();
            assertFalse(load(change[0], change[1]).isEnabled());
            assertEquals(List.of("Grzebano w plikach. Wyłączanie pluginu.", "Plugin kx-admin został wyłączony!"), LOG);
            // torvane is now bound to the disabled plugin, so PluginCommand.execute returns false
            // before any executor runs.
            assertFalse(server.dispatch(console, "torvane"));
            assertTrue(console.getMessages().isEmpty());
        }
    }

    @Test
    void kxShowsNameVersionAndEachCommand() {
        // Olek is no operator, so this shows kx needs no permission.
        Player olek = server.join("Olek", false);
        assertTrue(server.dispatch(olek, "kx"));
        assertEquals(ChatColor.BLUE + "kx-admin 1.0 - komendy:", olek.getMessages().get(0));
        String all = String.join("\n", olek.getMessages());
        for (String name : List.of("checkinv", "fly", "superjump", "gm", "teleportup", "heal", "lastpos", "torvane")) {
            assertTrue(all.contains(ChatColor.AQUA + "/" + name), name);
        }
    }

    @Test
    void healRestoresFullHealth() {
        ala.setHealth(4);
        assertTrue(server.dispatch(ala, "heal"));
        // Health goes from 4 back to the test Player's fixed maximum of 20.
        assertEquals(20, ala.getHealth());
        assertEquals(ChatColor.GREEN + "Zostałeś uleczony!", last(ala));
    }

    @Test
    void checkinvOpensInventoryByNickOrUniquePrefix() {
        Player olek = server.join("Olek", false);
        Player basia = server.join("Basia", false);
        // Among Ala, Olek and Basia only Olek starts with ol, so the prefix resolves to him.
        assertTrue(server.dispatch(ala, "checkinv ol"));
        assertSame(olek.getInventory(), ala.getOpenInventory());
        assertTrue(server.dispatch(ala, "checkinv Basia"));
        assertSame(basia.getInventory(), ala.getOpenInventory());
    }

    @Test
    void flyTogglesAllowFlight() {
        assertTrue(server.dispatch(ala, "fly"));
        assertTrue(ala.getAllowFlight());
        assertEquals(ChatColor.GREEN + "Tryb latania włączony!", last(ala));
        assertTrue(server.dispatch(ala, "fly"));
        assertFalse(ala.getAllowFlight());
        assertEquals(ChatColor.YELLOW + "Tryb latania wyłączony!", last(ala));
    }

    @Test
    void superjumpGivesAndClearsJumpBoost() {
        // 10s is 10 × 20 = 200 ticks; amplifier 1 is what the message calls level 2.
        assertTrue(server.dispatch(ala, "superjump 10s"));
        PotionEffect effect = ala.getActivePotionEffects().iterator().next();
        assertEquals(List.of(PotionEffectType.JUMP, 200, 1), List.of(effect.getType(), effect.getDuration(), effect.getAmplifier()));
        assertEquals(ChatColor.GREEN + "Otrzymałeś efekt super skoku na 2 poziomie przez 10 sekund!", last(ala));
        assertTrue(server.dispatch(ala, "superjump clear"));
        assertTrue(ala.getActivePotionEffects().isEmpty());
        assertEquals(ChatColor.GREEN + "Usunięto efekt super skoku!", last(ala));
    }

    @Test
    void superjumpUnitsAreCaseSensitiveAndNamedByLargestWholeUnit() {
        // Rows are typed time, ticks and the text after przez; at 20 ticks a second 1M counts 30
        // days and 1y 365, and 24h is named 1 dni as one whole day.
        for (String row : List.of("1s 20 1 sekund", "1m 1200 1 minut", "1h 72000 1 godzin", "1d 1728000 1 dni",
                "1w 12096000 1 tygodni", "1M 51840000 1 miesięcy", "1y 630720000 1 lat", "24h 1728000 1 dni")) {
            String[] cells = row.split(" ", 3);
            assertTrue(server.dispatch(ala, "superjump " + cells[0]));
            // Effects are kept one per type, so the first is always the latest.
            assertEquals(Integer.parseInt(cells[1]), ala.getActivePotionEffects().iterator().next().getDuration());
            assertTrue(last(ala).endsWith(" przez " + cells[2] + "!"), row);
        }
    }

    @Test
    void gmSetsEachMode() {
        for (String code : List.of("c CREATIVE", "a ADVENTURE", "sp SPECTATOR", "s SURVIVAL")) {
            assertTrue(server.dispatch(ala, "gm " + code.split(" ")[0]));
            assertEquals(GameMode.valueOf(code.split(" ")[1]), ala.getGameMode());
        }
    }

    @Test
    void teleportupRaisesKeepingFacingAndPutsGlassBelow() {
        ala.teleport(new Location(Bukkit.getWorld("world"), 1.5, 64, 2.5, 90, 10));
        assertTrue(server.dispatch(ala, "teleportup 5"));
        // Only y changes: 64 + 5 = 69.
        assertEquals(List.of("world", 1.5, 69.0, 2.5, 90f, 10f), place(ala));
        // getLocation returns a copy, so add only moves the copy, to block y 68 under her feet.
        assertEquals(Material.GLASS, ala.getLocation().add(0, -1, 0).getBlock().getType());
        assertEquals(ChatColor.GREEN + "Zostałeś teleportowany o 5 bloków w górę!", last(ala));
    }

    @Test
    void lastposReportsFlooredQuitPositionAndMovesSender() {
        Player basia = server.join("Basia", true);
        // After teleportup 6 Basia is at 3.7, 70, -4.2 when she quits.
        basia.teleport(new Location(Bukkit.getWorld("world"), 3.7, 64, -4.2));
        assertTrue(server.dispatch(basia, "teleportup 6"));
        server.quit(basia);
        assertFalse(basia.isOnline());
        ala.teleport(new Location(Bukkit.getWorld("world"), 9, 9, 9));

        assertTrue(server.dispatch(ala, "lastpos Basia"));
        // Coordinates are floored, so -4.2 shows as -5.
        assertEquals(ChatColor.GREEN + "Ostatnia pozycja gracza Basia w świecie world: 3, 70, -5", last(ala));
        // With only a nick, Ala lands at 0, 64, 0 in world, not at Basia's spot.
        assertEquals(List.of("world", 0.0, 64.0, 0.0, 0f, 0f), place(ala));
        assertTrue(server.dispatch(ala, "lastpos Basia world 10.5 65 -3"));
        assertEquals(List.of("world", 10.5, 65.0, -3.0, 0f, 0f), place(ala));
    }

    @Test
    void wrongArgumentsAreRefusedAndChangeNothing() {
        // Gives Basia a last position for the lastpos case after the loop.
        server.quit(server.join("Basia", false));
        // A place no refused command should alter.
        ala.teleport(new Location(Bukkit.getWorld("world_nether"), 9, 9, 9));
        // Pairs of typed line and a fragment of the answer; each must return false.
        for (String[] refusal : new String[][] {
                {"gm x", "Nieprawidłowy tryb gry"}, {"gm", "/gm <tryb>"},
                {"superjump 10", "Nieprawidłowy czas"}, {"superjump x5s", "Nieprawidłowy czas"},
                {"superjump -5s", "Nieprawidłowy czas"}, {"superjump 5q", "Nieprawidłowy czas"},
                {"teleportup 0", "Nieprawidłowa ilość bloków"}, {"teleportup abc", "Nieprawidłowa ilość bloków"},
                {"checkinv", "/checkinv [gracz]"}, {"checkinv Nikt", "nie jest online"},
                {"lastpos Nikt", "Nie odnaleziono ostatniej pozycji"}, {"lastpos a b c d e f", "Poprawne użycie"}}) {
            assertFalse(server.dispatch(ala, refusal[0]), refusal[0]);
            assertTrue(last(ala).contains(refusal[1]), refusal[0]);
        }
        // List.copyOf is needed because the effect view is not a List and could never equal
        // List.of().
        assertEquals(List.of(GameMode.SURVIVAL, List.of(), List.of("world_nether", 9.0, 9.0, 9.0, 0f, 0f)),
                List.of(ala.getGameMode(), List.copyOf(ala.getActivePotionEffects()), place(ala)));
        assertNull(ala.getOpenInventory());

        assertFalse(server.dispatch(ala, "lastpos Basia world a b c"));
        assertEquals(ChatColor.RED + "Nieprawidłowe kordynaty.", last(ala));
        assertEquals(List.of("world", 0.0, 64.0, 0.0, 0f, 0f), place(ala));
    }

    @Test
    void refusesConsoleAndPlayersWithoutPermission() {
        assertFalse(server.dispatch(console, "fly"));
        assertEquals(ChatColor.RED + "Ta komenda może być używana tylko przez graczy!", last(console));
        Player olek = server.join("Olek", false);
        // Non-operators fail every permission check in the test Player.
        assertFalse(server.dispatch(olek, "fly"));
        assertEquals(ChatColor.RED + "Nie masz uprawnień do korzystania z tej komendy!", last(olek));
        assertFalse(olek.getAllowFlight());
    }
}
