// Stand-in for Minecraft's SoundManager: prints each sound played with its volume.
package net.minecraft.client.sounds;

import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public void play(SimpleSoundInstance sound) {
        Main.print("sound played: " + sound.sound().location() + " " + sound.source().getName() + " volume " + sound.volume());
    }
}
