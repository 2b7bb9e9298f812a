/*
 * Supplies the mod's configuration screen: init registers this class as the config screen factory,
 * and each request builds a fresh ConfigGui, ignoring the container and parent screen passed in.
 */
package ralsarix.castiainvtools.config;

import ralsarix.castiainvtools.gui.screens.ConfigGui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class CastiaInvToolsConfigScreenHandler implements IConfigScreenFactory {

    public static void init() {
        ModLoadingContext.get().registerExtensionPoint(IConfigScreenFactory.class,
                () -> new CastiaInvToolsConfigScreenHandler());
    }

    @Override
    public Screen createScreen(ModContainer modContainer, Screen screen) {
        return new ConfigGui();
    }

}
