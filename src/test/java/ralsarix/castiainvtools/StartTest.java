/*
 * Checks start-up as a whole: Client.start builds the mod in a temporary game directory,
 * reflection confirms the mixin handlers were woven into the Minecraft classes, and Client.run
 * checks the key mappings, the config screen, the hello payload and the HUD overlay. A second test
 * follows the client TOML file from its first write with defaults, through a change made on the
 * config screen, to a restart that replaces a bad value.
 */
package ralsarix.castiainvtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Start and the client config file.
 */
class StartTest {
    @TempDir
    Path gameDir;

    /**
     * Mixin copies a handler into its target under a name that ends in "$" plus the handler's own
     * name, so a suffix match finds it whatever prefix was added.
     */
    private static boolean hasHandler(String className, String handler) throws ClassNotFoundException {
        return Arrays.stream(Class.forName(className).getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("$" + handler));
    }

    @Test
    void startBuildsTheModWeavesItsMixinsAndRegistersWhatItOffers() throws Exception {
        Client.start(gameDir);

        // The client events object exists only once client setup has run.
        assertTrue(CastiaInvTools.getInstance().getClientEvents() != null, "client setup ran");
        assertTrue(hasHandler("net.minecraft.client.multiplayer.chat.ChatListener", "onSystemChat"));
        assertTrue(hasHandler("net.minecraft.client.multiplayer.ClientPacketListener", "onActionBar"));
        assertTrue(hasHandler("net.minecraft.client.multiplayer.ClientPacketListener", "onSoundEntityEvent"));
        assertTrue(hasHandler("net.minecraft.client.gui.Gui", "render"));
        assertTrue(hasHandler("net.minecraft.client.gui.screens.options.SoundOptionsScreen", "onAddOptions"));
        // The accessor mixin shows up as an interface added to the target class.
        assertTrue(Arrays.stream(Class.forName("net.minecraft.client.gui.screens.options.OptionsSubScreen").getInterfaces())
                .anyMatch(i -> i.getSimpleName().equals("OptionsSubScreenAccessor")));

        List<String> keys = Client.run("keys").lines().toList();
        // The command prints one line per key mapping, so 12 lines means 12 mappings.
        assertEquals(12, keys.size());
        assertTrue(keys.contains("Open crafting table [Castia Inventory Tools]: c"), keys.toString());
        assertTrue(Client.run("open config").contains("screen: ConfigGui \"Castia Inventory Tools Config\""));
        // Escape closes the config screen before the join.
        String hello = Client.run("press escape", "join play.castiamc.com");
        assertTrue(hello.contains("payload sent: castiainvtools:hello CITHelloPacket[name=Player"), hello);
        // The icon layer draws after the hotbar, and GuiMixin draws the overlays again in renderEffects.
        String hud = Client.run("item 0 tier=rare", "frame");
        // The overlay is drawn after the hotbar, so it lands on top.
        assertTrue(hud.indexOf("minecraft:hud/hotbar") < hud.indexOf("slot_dot_new.png at 152,251"), hud);
        // Splitting with limit -1 keeps a trailing empty piece, so pieces minus one equals the
        // number of occurrences; two means the layer drew once and renderEffects drew again.
        assertEquals(2, hud.split("slot_dot_new.png at 152,251", -1).length - 1, hud);
    }

    @Test
    void configFileIsWrittenWithDefaultsSavedOnChangeAndCorrectedOnLoad() throws Exception {
        Client.start(gameDir);
        Path file = gameDir.resolve("config/castiainvtools-client.toml");
        String written = Files.readString(file);
        assertTrue(written.contains("[client]") && written.contains("[client.sound]"), written);
        assertTrue(written.contains("#Private Vault Max Count") && written.contains("pvMax = 5"), written);
        assertTrue(written.contains("invBtn = true") && written.contains("soundMaster = 1.0"), written);

        // The Inventory check box of the config screen: row 1, x 250..266.
        Client.run("open config", "mouse 255 60", "click");
        // Unticking the box writes the file at once, with no separate save step.
        assertTrue(Files.readString(file).contains("invBtn = false"));
        Client.start(gameDir);
        // A fresh start reads the change back from the file.
        assertEquals(false, CastiaInvTools.configValues().inventoryButton);

        // 99 is written by hand, bypassing the screen.
        Files.writeString(file, Files.readString(file).replace("pvMax = 5", "pvMax = 99"));
        Client.start(gameDir);
        // The value is refused and 5 is used instead, both in memory and in the rewritten file.
        assertEquals(5, CastiaInvTools.configValues().playerVaultsCount);
        assertTrue(Files.readString(file).contains("pvMax = 5"));
    }
}
