package fr.braderia.staffPl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.StandInServer;

class StaffPluginTest {
    /**
     * Holds what staff receives: the prefix comes from config.yml, as the reload test shows by
     * editing it, and unlike the usage lines this message does not name the sender.
     */
    private static final String NOT_CONNECTED = toStaff("§cCe joueur n'est pas connecté !");

    /**
     * JUnit gives each test a new folder, so config.yml is copied fresh every time and the reload
     * test's edit does not leak into other tests.
     */
    @TempDir
    File plugins;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so that stop can put the real console back after each test.
     */
    private final PrintStream console = System.out;
    private StandInServer server;
    private Player staff;
    private Player alice;

    @BeforeEach
    void start() throws Exception {
        // Redirected before the server is built so every line, join messages included, lands in
        // the buffer; UTF-8 on both sides keeps § and accented letters intact.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new StandInServer(plugins);
        staff = server.join("staff");
        alice = server.join("alice");
        // Discards the two join lines so each test starts from an empty buffer.
        printed();
    }

    @AfterEach
    void stop() {
        server.stop();
        System.setOut(console);
    }

    /**
     * Returns everything printed since the last call and empties the buffer, so forgetting a call
     * makes the next assertEquals see older lines too.
     */
    private String printed() {
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        out.reset();
        return text;
    }

    private static String toStaff(String message) {
        // For example, toStaff("x") gives "[staff] §6[Staff] x\n", where "[staff] " is added by
        // the stub Player.sendMessage.
        return "[staff] §6[Staff] " + message + "\n";
    }

    private String click(int slot) {
        InventoryClickEvent event = server.click(staff, slot);
        // Menu clicks must be cancelled so the staff member cannot take the items out of the menu.
        assertTrue(event.isCancelled());
        return printed();
    }

    @Test
    void freezeStopsThePlayer() {
        staff.chat("/freeze alice");
        // Freezing prints only the two speeds set on alice, with no reply to staff.
        assertEquals("alice walk speed 0.0\nalice fly speed 0.0\n", printed());
        // Both a missing name and an extra name give the same usage line.
        staff.chat("/freeze");
        staff.chat("/freeze alice staff");
        assertEquals(toStaff("§cstaff, utilise : /freeze <joueur>")
                + toStaff("§cstaff, utilise : /freeze <joueur>"), printed());
    }

    @Test
    void unfreezeGivesBackTheSpeeds() {
        staff.chat("/unfreeze alice");
        assertEquals("alice walk speed 0.2\nalice fly speed 0.1\n", printed());
        // An unknown name gives NOT_CONNECTED, while a missing name gives the usage line that
        // names the sender.
        staff.chat("/unfreeze bob");
        staff.chat("/unfreeze");
        assertEquals(NOT_CONNECTED + toStaff("§cstaff, utilise : /unfreeze <joueur>"), printed());
    }

    @Test
    void invseeOpensTheTargetsInventory() {
        staff.chat("/invsee alice");
        // The very same Inventory object is shown, not a copy, so changes made in the view change
        // alice's own items.
        assertSame(alice.getInventory(), staff.getOpenInventory().getTopInventory());
        // endsWith skips the stub's "staff opens alice" line printed before the confirmation.
        assertTrue(printed().endsWith(toStaff("§aTu regardes l'inventaire de §ealice§a, staff.")));
        // Plain chat still passes unchanged while the inventory is open.
        staff.chat("salut");
        assertEquals("<staff> salut\n", printed());
        staff.chat("/invsee bob");
        staff.chat("/invsee");
        assertEquals(NOT_CONNECTED + toStaff("§cstaff, utilise : /invsee <joueur>"), printed());
    }

    @Test
    void reloadReadsTheConfigAgain() throws Exception {
        // StaffPlugin must match the name in plugin.yml, which the server uses as the plugin's
        // data folder.
        Path config = plugins.toPath().resolve("StaffPlugin/config.yml");
        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // The new prefix already shows in the reply to reload, which proves the file was read
        // again before replying.
        Files.write(config, text.replace("&6[Staff]", "&6[Modo]").getBytes(StandardCharsets.UTF_8));
        staff.chat("/staffPlugin reload");
        // A misspelled argument is treated like a missing one and gets the usage line.
        staff.chat("/staffPlugin relaod");
        staff.chat("/staffPlugin");
        assertEquals("[staff] §6[Modo] §aConfiguration rechargée !\n"
                + "[staff] §6[Modo] §cUtilise : /staffPlugin reload\n"
                + "[staff] §6[Modo] §cUtilise : /staffPlugin reload\n", printed());
    }

    @Test
    void staffPluginCompletesReload() {
        // "/staffPlugin r" gives one argument, so reload is offered; the completer does not check
        // that it starts with r.
        assertEquals(Collections.singletonList("reload"), server.tab(staff, "/staffPlugin r"));
        // The trailing space, kept by splitting with limit -1, makes a second empty argument, so
        // nothing is offered.
        assertEquals(Collections.emptyList(), server.tab(staff, "/staffPlugin reload "));
    }

    @Test
    void alerteOpensTheMenu() {
        staff.chat("/alerte alice");
        // Lines come in the order the plugin sets the items (13 before 12), not slot order, so
        // reordering that setup breaks this test.
        assertEquals("staff opens §cAlerte : alice (45 slots)\n"
                + "  10: PACKED_ICE x1 §bGeler alice [§7Immobilise §ealice]\n"
                + "  11: FLINT_AND_STEEL x1 §6Dégeler alice [§7Rend ses mouvements à §ealice]\n"
                + "  13: PAPER x1 §eAvertir alice [§7Envoie un avertissement de staff]\n"
                + "  12: GLASS x1 §fInventaire de alice [§7Ouvre l'inventaire de §ealice]\n"
                + "  14: GLOWSTONE_DUST x1 §eMarquer alice [§7Fait briller la position de §ealice]\n"
                + "  15: BELL x1 §6Sonner alice [§7Fait sonner une cloche sur §ealice]\n"
                + "  16: BARRIER x1 §4Tuer alice [§7Lance /kill alice]\n"
                + "  22: STICK x1 §dSe téléporter à alice [§7Lance /tp alice]\n", printed());
        staff.chat("/alerte");
        // Unlike the other usage lines, this one does not name the sender.
        assertEquals(toStaff("§cUtilise : /alerte <joueur>"), printed());
    }

    @Test
    void alertMenuItemsActOnTheAlertedPlayer() {
        staff.chat("/alerte alice");
        printed();
        // Slot 0 holds no item: the click is left uncancelled and nothing is printed.
        assertFalse(server.click(staff, 0).isCancelled());
        assertEquals("", printed());
        assertEquals("alice walk speed 0.0\nalice fly speed 0.0\n", click(10));
        assertEquals("alice walk speed 0.2\nalice fly speed 0.1\n", click(11));
        assertEquals("[alice] §calice, staff te demande de respecter les règles !\n", click(13));
        assertEquals("effect STEP_SOUND GLOWSTONE at alice\n", click(14));
        assertEquals("sound BLOCK_BELL_USE 1.0 1.0 at alice\n", click(15));
        // kill and tp are not plugin commands, so the stub server logs them as commands issued by
        // staff.
        assertEquals("staff issued server command: /kill alice\n", click(16));
        assertEquals("staff issued server command: /tp alice\n", click(22));
        // Checked last because it replaces staff's open view with alice's inventory, so later
        // clicks would no longer reach the menu.
        assertEquals("staff opens alice (36 slots)\n[staff] §aTu regardes l'inventaire de §ealice§a, staff.\n", click(12));
    }

    @Test
    void emojiReplacedForOperatorsOnly() {
        // In the stub, op grants every permission, so only staff's emoticons are replaced and
        // alice keeps ":)".
        staff.setOp(true);
        staff.chat("salut :) <3");
        alice.chat("salut :)");
        assertEquals("<staff> salut ☺ ❤\n<alice> salut :)\n", printed());
    }
}
