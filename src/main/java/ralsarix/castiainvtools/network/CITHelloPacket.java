/*
 * Defines the client-to-server hello payload carrying a player name and profile UUID. Its codec
 * writes the name as a UTF string capped at 16 characters, followed by the UUID.
 */
package ralsarix.castiainvtools.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CITHelloPacket(String name, UUID profileId) implements CustomPacketPayload {
    public static final Type<CITHelloPacket> TYPE = new Type<>(ResourceLocation.tryBuild("castiainvtools", "hello"));
    public static final StreamCodec<FriendlyByteBuf, CITHelloPacket> STREAM_CODEC = StreamCodec.ofMember(CITHelloPacket::encode, CITHelloPacket::decode);

    /**
     * Reads the fields in the same order encode writes them; changing either order breaks
     * decoding. A name longer than 16 characters fails on both sides.
     */
    private static CITHelloPacket decode(FriendlyByteBuf byteBuffer) {
        return new CITHelloPacket(byteBuffer.readUtf(16), byteBuffer.readUUID());
    }

    private static void encode(CITHelloPacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.name, 16);
        buffer.writeUUID(packet.profileId);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
