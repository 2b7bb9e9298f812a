// Stand-in for Minecraft's ChatComponent: prints each chat line.
package net.minecraft.client.gui.components;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

public class ChatComponent {
    public void addMessage(Component message) {
        Main.print("chat: " + message.getString());
    }

    /** The default chat width in GUI pixels. */
    public int getWidth() {
        return 320;
    }
}
