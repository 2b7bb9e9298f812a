// Stand-in for Minecraft's PacketUtils: a packet handler called off the game thread queues the
// packet for the game thread and stops there.
package net.minecraft.network.protocol;

import net.minecraft.client.Minecraft;
import net.minecraft.server.RunningOnDifferentThreadException;

public class PacketUtils {
    public static <T> void ensureRunningOnSameThread(Packet<T> packet, T listener, Minecraft executor) {
        if (!executor.isSameThread()) {
            executor.execute(() -> packet.handle(listener));
            throw RunningOnDifferentThreadException.RUNNING_ON_DIFFERENT_THREAD;
        }
    }
}
