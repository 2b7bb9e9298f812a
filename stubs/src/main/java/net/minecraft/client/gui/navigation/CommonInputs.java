// Stand-in for Minecraft's CommonInputs: the keys that select (Enter, Space, keypad Enter).
package net.minecraft.client.gui.navigation;

import org.lwjgl.glfw.GLFW;

public class CommonInputs {
    public static boolean selected(int key) {
        return key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_SPACE || key == GLFW.GLFW_KEY_KP_ENTER;
    }
}
