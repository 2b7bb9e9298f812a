/*
 * Builds the list of mod key bindings, each a KeyAction pairing a KeyMapping in one shared
 * category with a lambda that sends a chat command or opens a screen. onKeyReg hands every mapping
 * to the registration event. onKey later walks the same list with a pressed key code and runs the
 * first binding that matches and is held. Some lambdas read or set fields of the ConfigValues
 * given to the constructor.
 */
package ralsarix.castiainvtools.keybinds;

import com.mojang.blaze3d.platform.InputConstants;

import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.gui.JobEarningsScreen;
import ralsarix.castiainvtools.gui.screens.ConfigGui;
import ralsarix.castiainvtools.utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public class KeyBinds {
    public List<KeyAction> keyBindings = new ArrayList<>();

    public KeyBinds(ConfigValues configValues){
        // List order is the priority order for onKey: if two actions share a key, only the earlier
        // one in this list runs.
        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.craft", InputConstants.KEY_C, "key.castiainvtools.category"),
                () -> ChatUtils.sendCommandByLocal("craft")
        ));

        // Unbound by default
        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.trash", GLFW.GLFW_KEY_UNKNOWN, "key.castiainvtools.category"),
                () -> ChatUtils.sendCommandByLocal("trash")
        ));

        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.ec", InputConstants.KEY_R, "key.castiainvtools.category"),
                () -> ChatUtils.sendCommandByLocal("ec")
        ));

        // The vault number is read from configValues when the key is pressed, not when the binding
        // is built; with lastPlayerVault at 3 the command becomes "pv 3".
        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.pv", GLFW.GLFW_KEY_KP_0, "key.castiainvtools.category"),
                () -> ChatUtils.sendCommandByLocal("pv " + configValues.lastPlayerVault)
        ));

        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.home", InputConstants.KEY_H, "key.castiainvtools.category"),
                () -> ChatUtils.sendCommandByLocal("home home")
        ));

        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.back", InputConstants.KEY_B, "key.castiainvtools.category"),
                () -> ChatUtils.sendCommandByLocal("back")
        ));

        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.options", InputConstants.KEY_LBRACKET, "key.castiainvtools.category"),
                () -> Minecraft.getInstance().setScreen(new ConfigGui())
        ));

        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.homes", InputConstants.KEY_Y, "key.castiainvtools.category"),
                () ->{
                    ChatUtils.sendCommandByLocal("homes");
                    // The flag is set only after the command is sent, and this class never clears
                    // it.
                    configValues.isFindingHomes = true;
                }
        ));

        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.sidebar", InputConstants.KEY_X, "key.castiainvtools.category"),
                () -> ChatUtils.sendCommandByLocal("sbt")
        ));

        // Reads lastTownVault at press time in the same way as the player vault binding, after the
        // fixed "t v " prefix.
        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.tv", GLFW.GLFW_KEY_KP_DECIMAL, "key.castiainvtools.category"),
                () -> ChatUtils.sendCommandByLocal("t v " + configValues.lastTownVault)
        ));

        // As with trash, GLFW_KEY_UNKNOWN leaves condense without a default key until the player
        // assigns one.
        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.condense", GLFW.GLFW_KEY_UNKNOWN, "key.castiainvtools.category"),
                () -> ChatUtils.sendCommandByLocal("condense")
        ));

        keyBindings.add(new KeyAction(
                new KeyMapping("key.castiainvtools.jobstats", InputConstants.KEY_J, "key.castiainvtools.category"),
                () -> Minecraft.getInstance().setScreen(new JobEarningsScreen())
        ));

    }

    public void onKey(int key){
        for (KeyAction keyAction : this.keyBindings){
            // Stops at the first binding whose clickKey returned true, so at most one action runs
            // per key event.
            if (keyAction.clickKey(key)) break;
        }
    }

    /**
     * Registers every mapping in list order; a mapping not registered here gets no entry in the
     * game's controls list.
     */
    @SubscribeEvent
    public void onKeyReg(RegisterKeyMappingsEvent event){
        for (KeyAction action : this.keyBindings){
            event.register(action.getMapping());
        }
    }

}
