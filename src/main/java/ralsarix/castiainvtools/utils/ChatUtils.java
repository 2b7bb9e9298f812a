/*
 * Sends a command to the server over the local player's connection, and does nothing when no
 * player exists.
 */
package ralsarix.castiainvtools.utils;

import net.minecraft.client.Minecraft;

public class ChatUtils {

    public static void sendCommandByLocal(String command) {
        if (Minecraft.getInstance().player != null) {
            Minecraft.getInstance().player.connection.sendCommand(command);
        }
    }
}
