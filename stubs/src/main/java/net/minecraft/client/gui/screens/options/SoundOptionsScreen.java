// Stand-in for Minecraft's Music & Sounds screen. The vanilla volume sliders are not stood in for;
// its options list starts empty.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SoundOptionsScreen extends OptionsSubScreen {
    public SoundOptionsScreen(Screen lastScreen) {
        super(lastScreen, Component.literal("Music & Sounds"));
    }

    @Override
    protected void addOptions() {
    }
}
