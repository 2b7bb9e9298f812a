// Stand-in for Minecraft's ClientPacketListener: handles what the server sends and sends the
// player's chat and commands. Packet handlers first make sure they run on the game thread.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final Connection connection;

    public ClientPacketListener(Minecraft minecraft, Connection connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Takes content and overlay directly and never checks the thread, unlike Minecraft, which
     * takes the system chat packet and hands off to the game thread first.
     */
    public void handleSystemChat(Component content, boolean overlay) {
        this.minecraft.getChatListener().handleSystemMessage(content, overlay);
    }

    public void setActionBarText(ClientboundSetActionBarTextPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, this, this.minecraft);
        this.minecraft.gui.setOverlayMessage(packet.text(), false);
    }

    public void handleSoundEvent(ClientboundSoundPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, this, this.minecraft);
        this.minecraft.getSoundManager().play(new SimpleSoundInstance(packet.getSound().value(), packet.getSource(), packet.getVolume(), packet.getPitch()));
    }

    public void handleSoundEntityEvent(ClientboundSoundEntityPacket packet) {
        PacketUtils.ensureRunningOnSameThread(packet, this, this.minecraft);
        this.minecraft.getSoundManager().play(new SimpleSoundInstance(packet.getSound().value(), packet.getSource(), packet.getVolume(), packet.getPitch()));
    }

    /** Takes the command without its slash. */
    public void sendCommand(String command) {
        // Only prints, unlike Minecraft, which sends it to the server.
        Main.print("command sent: /" + command);
    }

    public void sendChat(String message) {
        Main.print("chat sent: " + message);
    }
}
