// Stand-in for Minecraft's Packet: something sent over a connection, handled by its listener.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
