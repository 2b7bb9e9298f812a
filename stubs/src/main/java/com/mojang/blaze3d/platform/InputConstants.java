// Stand-in for Mojang's InputConstants: GLFW key codes by name.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

/**
 * Only eight key constants, unlike Minecraft's many; values match GLFW.
 */
public class InputConstants {
    public static final int KEY_B = GLFW.GLFW_KEY_B;
    public static final int KEY_C = GLFW.GLFW_KEY_C;
    public static final int KEY_H = GLFW.GLFW_KEY_H;
    public static final int KEY_J = GLFW.GLFW_KEY_J;
    public static final int KEY_R = GLFW.GLFW_KEY_R;
    public static final int KEY_X = GLFW.GLFW_KEY_X;
    public static final int KEY_Y = GLFW.GLFW_KEY_Y;
    public static final int KEY_LBRACKET = GLFW.GLFW_KEY_LEFT_BRACKET;
}
