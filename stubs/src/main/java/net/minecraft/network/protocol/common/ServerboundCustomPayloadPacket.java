// Stand-in for Minecraft's ServerboundCustomPayloadPacket: a mod payload sent to the server.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ServerboundCustomPayloadPacket(CustomPacketPayload payload) implements Packet<Object> {
    @Override
    public void handle(Object listener) {
        throw new UnsupportedOperationException("handled by the server");
    }
}
