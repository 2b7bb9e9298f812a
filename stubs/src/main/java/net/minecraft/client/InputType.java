// Stand-in for Minecraft's InputType: what the player last used to move focus.
package net.minecraft.client;

public enum InputType {
    NONE, MOUSE, KEYBOARD_ARROW, KEYBOARD_TAB
}
