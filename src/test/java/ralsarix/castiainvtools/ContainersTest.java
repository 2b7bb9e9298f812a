/*
 * Checks the mod through the client that Client runs in this JVM, by reading what the client
 * prints: "command sent:" and "screen:" lines, and frame dumps listing each texture and text with
 * its position. Before each test, a fresh game directory and client are set up with the inventory
 * HUD on, and the client joins the server whose features the mod enables. values is the live
 * config object, so a test changes a field directly and the next key or frame reflects it. Later
 * joining another server turns those features off.
 */
package ralsarix.castiainvtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.enums.LeftMode;
import ralsarix.castiainvtools.gui.CastiaItemTiers;
import ralsarix.castiainvtools.utils.IconUtils;

import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.TextColor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Shortcut keys, container buttons, vault navigation, tier icons.
 */
class ContainersTest {
    /**
     * JUnit makes a new directory for each test, so config written by one test never reaches the
     * next.
     */
    @TempDir
    Path gameDir;

    /**
     * Assignments to this object take effect at once, without saving.
     */
    private ConfigValues values;

    @BeforeEach
    void start() throws Exception {
        // The third argument turns on the inventory HUD, which the tier icon and HUD layout tests
        // draw.
        Client.start(gameDir, "Player", true);
        values = CastiaInvTools.configValues();
        Client.run("join play.castiamc.com");
    }

    /**
     * Pulls name@x,y out of every *_icon.png draw, in draw order; for example
     * "textures/gui/tv_icon.png at 329,196" becomes "tv@329,196".
     */
    private static List<String> buttonIcons(String frame) {
        return Pattern.compile("textures/gui/(\\w+)_icon\\.png at (\\d+),(\\d+)").matcher(frame).results()
                .map(m -> m.group(1) + "@" + m.group(2) + "," + m.group(3)).toList();
    }

    @Test
    void shortcutKeysSendTheirCommandsWithNoScreenOpen() {
        // These are the default bindings: nine keys give eight lines, so one of the keys sends
        // nothing, and the lines follow the order of the keys.
        String sent = Client.run("key c", "key r", "key numpad0", "key h", "key b", "key x", "key numpaddecimal", "key y", "key t");
        assertEquals("""
                command sent: /craft
                command sent: /ec
                command sent: /pv 1
                command sent: /home home
                command sent: /back
                command sent: /sbt
                command sent: /t v 1
                command sent: /homes
                """, sent.replace(System.lineSeparator(), "\n"));
        // bind points a key at another command; the replace is needed because the client ends
        // lines with the platform separator.
        assertTrue(Client.run("bind trash t", "bind condense k", "key t", "key k").contains("command sent: /trash\ncommand sent: /condense".replace("\n", System.lineSeparator())));
        assertTrue(Client.run("key j").contains("screen: JobEarningsScreen"));
        // With the earnings screen from the previous step still open, shortcut keys send nothing
        // at all.
        assertEquals("", Client.run("key c"), "nothing while a screen is open");
        // Escape closes that screen, so "[" can open the config screen.
        assertTrue(Client.run("press escape", "key [").contains("screen: ConfigGui"));
    }

    @Test
    void buttonColumnSkipsThePlaceTheScreenIsAndClicksSendTheirCommand() {
        // A 3-row chest: GUI at 152,51, 176x168; the column stands at x 328 from y 196 up, 20 px apart.
        assertEquals(List.of("trash@329,196", "tv@329,176", "pv@329,156", "ec@329,136", "cr@329,116", "inv@329,96"),
                buttonIcons(Client.run("open Chest", "frame")));
        // Each container leaves out its own button, and the rest move down to fill the gap, so the
        // column still starts at y 196.
        assertEquals(List.of("tv@329,196", "pv@329,176", "ec@329,156", "cr@329,136", "inv@329,116"), buttonIcons(Client.run("open Trashbin", "frame")));
        assertEquals(List.of("trash@329,196", "pv@329,176", "ec@329,156", "cr@329,136", "inv@329,116"), buttonIcons(Client.run("open Town Vault", "frame")));
        assertEquals(List.of("trash@329,196", "tv@329,176", "pv@329,156", "cr@329,136", "inv@329,116"), buttonIcons(Client.run("open Ender Chest", "frame")));
        // In the crafting and inventory screens the column sits 1 px higher, at y 195.
        assertEquals(List.of("trash@329,195", "tv@329,175", "pv@329,155", "ec@329,135", "inv@329,115"), buttonIcons(Client.run("open crafting", "frame")));
        assertEquals(List.of("trash@329,195", "tv@329,175", "pv@329,155", "ec@329,135", "cr@329,115"), buttonIcons(Client.run("open inventory", "frame")));

        // INVENTORY_ONLY moves the column to the left of the GUI, at x 131, for the player
        // inventory only; with the trash button off, tv comes first.
        values.leftMode = LeftMode.INVENTORY_ONLY;
        values.trashButton = false;
        assertEquals("tv@131,195", buttonIcons(Client.run("open inventory", "frame")).getFirst());
        assertEquals("tv@329,196", buttonIcons(Client.run("open Chest", "frame")).getFirst());
        // EVERYTHING moves the column to the left for the chest as well.
        values.leftMode = LeftMode.EVERYTHING;
        assertEquals("tv@131,196", buttonIcons(Client.run("open Chest", "frame")).getFirst());

        assertFalse(Client.run("mouse 100 100", "click").contains("command sent"));
        // The point 135,200 falls on the tv button at 131,196; the screen is closed before the
        // command is sent.
        assertTrue(Client.run("mouse 135 200", "click").contains("screen: none\ncommand sent: /t v 1".replace("\n", System.lineSeparator())));
        // In the chest's left column with trash off, the inv button sits at 131,116, so the click
        // opens the inventory.
        assertTrue(Client.run("open Chest", "mouse 135 120", "click").contains("screen: InventoryScreen"));
    }

    @Test
    void vaultButtonsPageThroughTheVaultsAndRememberTheLast() {
        // With 25 vaults, a page shows ten numbered buttons, and arrows lead to the other pages.
        values.playerVaultsCount = 25;
        String page = Client.run("open Vault #3", "frame");
        assertEquals(10, Pattern.compile("text \"#\\d+\"").matcher(page).results().count());
        // The current vault is drawn with the marked texture region at u 92.
        assertTrue(page.contains("pv_btn.png at 129,84 size 26x14 uv 92,0"), "#3 is marked");
        assertTrue(page.contains("page_btn.png at 331,38") && !page.contains("page_btn.png at 136,38"), "only the next arrow");
        // The point 135,90 lies on the #3 button drawn at 129,84, and clicking it sends nothing.
        assertFalse(Client.run("mouse 135 90", "click").contains("command sent"), "the current vault is inert");
        // The next arrow leads to #11 to #20, and a previous arrow appears at 136,38.
        String next = Client.run("mouse 335 42", "click", "frame");
        assertTrue(next.contains("text \"#11\"") && next.contains("text \"#20\"") && next.contains("page_btn.png at 136,38"), next);
        assertTrue(Client.run("mouse 335 57", "click").contains("command sent: /pv 16"));
        // numpad0 now sends the vault last opened, #3, instead of the default /pv 1 seen earlier.
        assertTrue(Client.run("key numpad0").contains("command sent: /pv 3"));

        // Opening #13 shows page 2 with #13 marked and records it as the last player vault.
        String thirteen = Client.run("open Vault #13", "frame");
        assertTrue(thirteen.contains("text \"#11\"") && thirteen.contains("pv_btn.png at 129,84 size 26x14 uv 92,0"), "#13 is marked on page 2");
        assertEquals(13, values.lastPlayerVault);
        String town = Client.run("open Town Vault", "frame");
        // The town vault shows five numbered buttons, none of them marked.
        assertTrue(town.contains("text \"#5\"") && !town.contains("text \"#6\"") && !town.contains("uv 92,"), town);
        // With #3 drawn at y 84 earlier, the click at y 102 lands on #4, and numpaddecimal then
        // repeats the last town vault.
        assertTrue(Client.run("mouse 135 102", "click", "key numpaddecimal").contains("command sent: /t v 4\ncommand sent: /t v 4".replace("\n", System.lineSeparator())));
        // With only three vaults there is a single page, so no arrows are drawn.
        values.playerVaultsCount = 3;
        String three = Client.run("open Vault #2", "frame");
        assertTrue(three.contains("text \"#3\"") && !three.contains("text \"#4\"") && !three.contains("page_btn"), three);
        assertFalse(Client.run("open Vault #30", "frame").contains("text \"#"), "past the count: no numbered button");
        // Titles with no readable number fall back to the plain container buttons, with no error.
        for (String renamed : List.of("open Vault #x", "open Vault #")) {
            String chest = Client.run(renamed, "frame");
            assertTrue(chest.contains("tv_icon.png") && !chest.contains("text \"#") && !chest.contains("error"), chest);
        }
    }

    @Test
    void tierIconsAreDrawnOnSlotsHotbarOffhandAndInventoryHud() {
        // Chest slots are 18 px apart from x 160, so slots 0 to 3 are drawn at 160, 178, 196 and
        // 214.
        String chest = Client.run("open Chest", "item chest:0 tier=legendary", "item chest:1 id=BegrimedItem", "item chest:2 id=HistoricalCodex",
                "item chest:3 id=Blade name=Blade color=gold", "item chest:4 tier=", "item chest:5 name=Plain", "item chest:6 tier=mythic", "item 0 tier=epic", "frame");
        assertTrue(chest.contains("slot_dot_new.png at 160,69 size 4x4 uv 0,0 4x4 of 4x4 color #FFF9A500"), chest);
        assertTrue(chest.contains("slot_dot_new.png at 178,69 size 4x4 uv 0,0 4x4 of 4x4 color #FF545454"));
        assertTrue(chest.contains("slot_dot_new.png at 196,69 size 4x4 uv 0,0 4x4 of 4x4 color #FFF954F9"));
        assertTrue(chest.contains("castian_star.png at 214,69 size 7x6 uv 0,0 7x6 of 7x6 color #FFF9A500"));
        assertTrue(chest.contains("slot_dot_new.png at 160,194 size 4x4 uv 0,0 4x4 of 4x4 color #FFA500A5"), "the hotbar slot in the chest view");
        // Slots 4, 5 and 6 (an empty tier, no data, and a tier that is not in the map) get no
        // icon, which leaves five icons.
        assertEquals(5, Pattern.compile("at \\d+,(69|194) size").matcher(chest).results().count(), "nothing for an empty or unknown tier or no data");
        assertFalse(chest.contains("error"), chest);

        // Escape closes the chest; slot 40 is the offhand, and slots 9 and 35 are the first and
        // last rows the HUD covers.
        String hud = Client.run("press escape", "item 40 tier=rare", "item 9 tier=common", "item 35 tier=common", "frame");
        assertTrue(hud.contains("slot_dot_new.png at 123,251") && hud.contains("slot_dot_new.png at 152,251"), hud);
        // The dot at 152,251 appears twice in one frame.
        assertEquals(2, hud.split("slot_dot_new.png at 152,251").length - 1, "once by its layer, once by the effects hook");
        assertTrue(hud.contains("slot_dot_new.png at 159,170") && hud.contains("slot_dot_new.png at 303,206"), "InventoryHUD rows 9-17 to 27-35");
        // Switching the main hand to the left moves the offhand dot to the right side, at x 341.
        assertTrue(Client.run("hand left", "frame").contains("slot_dot_new.png at 341,251"));

        // A disabled tier loses its dot.
        CastiaItemTiers.colorMap.get("common").enabled = false;
        assertFalse(Client.run("frame").contains("color #FFA5A5A5"));
        // After joining another server, no tier dots are drawn at all.
        Client.run("join mc.example.net");
        assertFalse(Client.run("frame").contains("slot_dot_new"));
    }

    @Test
    void inventoryHudLayoutsPlaceEachSlot() {
        // A vertical, mini HUD anchored at the top left with offsets 5,10 draws 3x3 dots, putting
        // slot 9 at 32,10 and slot 35 at 5,118.
        Client.run("item 9 tier=rare", "item 35 tier=rare", "invhud vert true", "invhud mini true", "invhud hor LEFT", "invhud x 5", "invhud valign TOP", "invhud y 10");
        String vertical = Client.run("frame");
        assertTrue(vertical.contains("slot_dot_new.png at 32,10 size 3x3") && vertical.contains("slot_dot_new.png at 5,118 size 3x3"), vertical);
        // The horizontal, full-size layout anchored right and centred moves the same two slots to
        // 310,108 and 454,144.
        String right = Client.run("invhud vert false", "invhud mini false", "invhud hor RIGHT", "invhud x 170", "invhud valign CENTER", "invhud y 0", "frame");
        assertTrue(right.contains("slot_dot_new.png at 310,108") && right.contains("slot_dot_new.png at 454,144"), right);
        // An inactive HUD draws none of its dots.
        assertFalse(Client.run("invhud active false", "frame").contains("slot_dot_new.png at 310,108"));
    }

    @Test
    void iconColourComesFromTheNameOrTheFixedRed() {
        // A named colour returns the very instance cached in cColors.
        assertSame(IconUtils.cColors.get(ChatFormatting.GOLD), IconUtils.getColor(TextColor.parseColor("gold").result().orElseThrow()));
        // A hex colour gets a full alpha byte added in front.
        assertEquals(0xFF123456, IconUtils.getColor(IconUtils.hex2Rgb("#123456")).rawColor);
        assertEquals(0xFF54F9F9, IconUtils.getColor(null).rawColor, "no colour: aqua");
        Client.run("open Chest", "item chest:0 id=Blade name=Blade color=green");
        // keepMithrilIconRed draws this item's star red despite its green name; disabling the
        // mithril tier then removes the star, which shows the item counts as that tier.
        values.keepMithrilIconRed = true;
        assertTrue(Client.run("frame").contains("castian_star.png at 160,69 size 7x6 uv 0,0 7x6 of 7x6 color #FFF95454"));
        CastiaItemTiers.colorMap.get("mithril").enabled = false;
        assertFalse(Client.run("frame").contains("castian_star"));
    }
}
