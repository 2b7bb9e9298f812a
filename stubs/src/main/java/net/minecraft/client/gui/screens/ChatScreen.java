// Stand-in for Minecraft's ChatScreen: an input line; Enter sends it (a leading "/" makes it a
// command) and closes the screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class ChatScreen extends Screen {
    private final StringBuilder input;

    public ChatScreen(String initial) {
        super(Component.literal("Chat screen"));
        this.input = new StringBuilder(initial);
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        input.append(character);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // This screen has no cursor and adds nothing to the sent-message history as the game does.
        // Typing appends, and Backspace drops the last char.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            String message = input.toString().strip();
            if (!message.isEmpty() && minecraft.player != null) {
                if (message.startsWith("/")) minecraft.player.connection.sendCommand(message.substring(1));
                else minecraft.player.connection.sendChat(message);
            }
            minecraft.setScreen(null);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !input.isEmpty()) {
            input.setLength(input.length() - 1);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(2, height - 14, width - 2, height - 2, 0x80000000);
        graphics.drawString(font, input.toString(), 4, height - 12, 0xFFE0E0E0);
    }
}
