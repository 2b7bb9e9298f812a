// Stand-in for Minecraft's SoundSource: the sound categories and their names.
package net.minecraft.sounds;

import java.util.Locale;

public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE, UI;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
