// Stand-in for Minecraft's ChatListener: shows a system message in chat, or on the action bar for
// an overlay message.
package net.minecraft.client.multiplayer.chat;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ChatListener {
    private final Minecraft minecraft;

    public ChatListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void handleSystemMessage(Component message, boolean overlay) {
        if (overlay) {
            this.minecraft.gui.setOverlayMessage(message, false);
        } else {
            this.minecraft.gui.getChat().addMessage(message);
        }
    }
}
