// Stand-in for Minecraft's CustomPacketPayload with NeoForge's toVanillaServerbound().
package net.minecraft.network.protocol.common.custom;

import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    default ServerboundCustomPayloadPacket toVanillaServerbound() {
        return new ServerboundCustomPayloadPacket(this);
    }

    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
