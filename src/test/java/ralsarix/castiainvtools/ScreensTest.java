/*
 * Drives the config screen, the tier settings, the earnings screen and the emoji picker as a
 * player would, by moving the mouse, clicking, scrolling, typing and pressing keys. It then checks
 * the live config object, the TOML file the mod writes and the frame output. Before each test, a
 * new client is started in a fresh directory with the inventory HUD off.
 */
package ralsarix.castiainvtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.enums.LeftMode;
import ralsarix.castiainvtools.enums.SkillMessageType;
import ralsarix.castiainvtools.gui.CastiaItemTiers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Config screen, tier icon settings, earnings screen, emoji picker.
 */
class ScreensTest {
    @TempDir
    Path gameDir;

    private ConfigValues values;

    @BeforeEach
    void start() throws Exception {
        Client.start(gameDir);
        values = CastiaInvTools.configValues();
    }

    /**
     * Reads the saved config, which shows what the mod wrote to disk and what it did not.
     */
    private String configFile() throws Exception {
        return Files.readString(gameDir.resolve("config/castiainvtools-client.toml"));
    }

    @Test
    void configScreenAppliesAndSavesEachControl() throws Exception {
        assertTrue(Client.run("key [").contains("screen: ConfigGui"));
        // Scrolled to the end, rows 10 to 18 are shown from y 54, 24 px apart; controls at x 250.
        String shown = Client.run("mouse 240 100", "scroll -20", "frame");
        assertTrue(shown.contains("text \"Town Vault Max Count:\""), shown);
        // Each click cycles an option button to its next value: skill messages to CHAT and left
        // mode to INVENTORY_ONLY.
        Client.run("mouse 260 85", "click", "mouse 260 180", "click");
        assertEquals(SkillMessageType.CHAT, values.skillsMessages);
        assertEquals(LeftMode.INVENTORY_ONLY, values.leftMode);
        assertTrue(Client.run("frame").contains("text \"Chat\""));

        // The click focuses the numeric field and Backspace empties it; text that is not a number
        // is not saved, so the file keeps 0.
        Client.run("mouse 260 60", "click", "press backspace");
        assertTrue(configFile().contains("jobStatsSaveDelay = 0"), "nothing saved while the field is empty");
        // The numeric field refuses "x" and accepts "7"; saving that value also writes the earlier
        // changes.
        Client.run("type x7");
        assertEquals(7, values.jobStatsSaveDelay);
        assertTrue(configFile().contains("jobStatsSaveDelay = 7") && configFile().contains("skillMessages = \"CHAT\""));

        Client.run("mouse 260 206", "click", "mouse 5 206", "click");
        assertFalse(values.emojiButtons);
        // The button opens the sound settings; Escape returns to the config screen first, and a
        // second Escape closes it.
        assertTrue(Client.run("mouse 260 155", "click").contains("screen: SoundConfigScreen"));
        assertTrue(Client.run("press escape").contains("screen: ConfigGui"));
        assertTrue(Client.run("press escape").contains("screen: none"));
        assertTrue(Client.run("open config").contains("screen: ConfigGui"));
    }

    @Test
    void tierSettingsChangeIconsMapFileAndAnyTierFlag() throws Exception {
        // The button at y 135 of the scrolled list opens the tier settings.
        Client.run("key [", "mouse 240 100", "scroll -20", "mouse 260 135", "click");
        // Rows 1 to 7 are the seven tiers; check boxes at x 250..266, y 2..18 within each row.
        Client.run("mouse 255 62", "click");
        // The first check box, common, at y 62, turns its tier off and is saved at once;
        // anyTierIcon stays true while another tier is still on.
        assertFalse(CastiaItemTiers.colorMap.get("common").enabled);
        assertTrue(configFile().contains("commonTier = false") && values.anyTierIcon);
        // Clicking the other six boxes, 24 px apart, turns every tier off, and only then does
        // anyTierIcon go false.
        for (int y = 86; y <= 206; y += 24) Client.run("mouse 255 " + y, "click");
        assertFalse(values.anyTierIcon);
        // Scrolling down shows the keep-mithril box at y 220.
        Client.run("mouse 240 100", "scroll -5", "frame", "mouse 255 220", "click");
        assertTrue(values.keepMithrilIconRed && configFile().contains("keepMithril = true"));
        // The button at y 250 returns to the config screen.
        assertTrue(Client.run("mouse 240 250", "click").contains("screen: ConfigGui"));
    }

    @Test
    void earningsScreenShowsNineRowsOfIncome() {
        // The chat line is a job payment, which gives the session income.
        Client.run("join play.castiamc.com", "chat \\uE08A You received $12.50 and 30xp");
        String screen = Client.run("key j", "frame");
        assertTrue(screen.contains("screen: JobEarningsScreen"));
        assertEquals(9, Pattern.compile("text \"\\$").matcher(screen).results().count(), screen);
        assertTrue(screen.contains("text \"Session income: \"") && screen.contains("text \"$12.50\""), screen);
        assertTrue(screen.contains("earnings_bg.png at 136,73 size 208x124"));
    }

    @Test
    void emojiPickerTypesAndSendsOnCastiaOnly() {
        Client.run("join mc.example.net");
        // On another server, the chat screen draws only its input line.
        assertEquals(1, Client.run("open chat", "frame").split("draw: text").length - 1);
        Client.run("press escape", "join play.castiamc.com");
        String grid = Client.run("open chat", "frame");
        assertEquals(80, grid.split("draw: text").length - 1, "79 emoji and the input line");
        // The grid starts at x 333, y 131 in 11 px cells; the first button is \ue001 (:grinning:).
        String sent = Client.run("mouse 335 133", "click", "mouse 347 133", "click shift");
        assertTrue(sent.contains("chat sent: :grinning::sweat_smile:"), sent);
    }
}
