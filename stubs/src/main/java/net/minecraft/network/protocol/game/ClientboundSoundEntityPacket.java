// Stand-in for Minecraft's ClientboundSoundEntityPacket: a sound following an entity. Its only
// float fields are volume, then pitch.
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Unlike Minecraft's packet, this stub has no getters for the entity id or the seed.
 */
public class ClientboundSoundEntityPacket implements Packet<ClientPacketListener> {
    private final Holder<SoundEvent> sound;
    private final SoundSource source;
    private final int id;
    private final float volume;
    private final float pitch;
    private final long seed;

    public ClientboundSoundEntityPacket(Holder<SoundEvent> sound, SoundSource source, int id, float volume, float pitch, long seed) {
        this.sound = sound;
        this.source = source;
        this.id = id;
        this.volume = volume;
        this.pitch = pitch;
        this.seed = seed;
    }

    public Holder<SoundEvent> getSound() {
        return sound;
    }

    public SoundSource getSource() {
        return source;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    @Override
    public void handle(ClientPacketListener listener) {
        listener.handleSoundEntityEvent(this);
    }
}
