// Stand-in for Minecraft's Connection: no socket; a payload is encoded with its registered codec
// and decoded back, and what the server would receive is printed. What the server sends is handled
// on the network thread.
package net.minecraft.network;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import net.minecraft.client.main.Main;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.RunningOnDifferentThreadException;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Connection {
    private final SocketAddress remoteAddress;

    public Connection(String host) {
        this.remoteAddress = InetSocketAddress.createUnresolved(host, 25565);
    }

    public SocketAddress getRemoteAddress() {
        return remoteAddress;
    }

    /** Handles a packet from the server on the network thread and waits for it; a failure there is thrown here. */
    public <T> void receive(Packet<T> packet, T listener) {
        RuntimeException[] failure = new RuntimeException[1];
        Thread network = new Thread(() -> {
            try {
                packet.handle(listener);
            } catch (RunningOnDifferentThreadException handedToGameThread) {
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        }, "Netty Client IO");
        network.start();
        try {
            network.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw failure[0];
    }

    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) {
        if (!(packet instanceof ServerboundCustomPayloadPacket(CustomPacketPayload payload))) return;
        var codec = (StreamCodec<FriendlyByteBuf, CustomPacketPayload>) PayloadRegistrar.SERVERBOUND.get(payload.type().id());
        if (codec == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        try {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            codec.encode(buffer, payload);
            int size = buffer.readableBytes();
            Main.print("payload sent: " + payload.type().id() + " " + codec.decode(buffer) + " (" + size + " bytes)");
        } catch (RuntimeException e) {
            Main.print("payload not sent: " + payload.type().id() + ": " + e.getMessage());
        }
    }
}
