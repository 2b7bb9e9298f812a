// Stand-in for Minecraft's ClientboundSetActionBarTextPacket: action bar text from the server.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

public record ClientboundSetActionBarTextPacket(Component text) {
}
