// Stand-in for Minecraft's Font: a fixed width of 6 px a character.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }
}
