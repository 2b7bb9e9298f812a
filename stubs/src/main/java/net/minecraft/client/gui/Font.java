// Stand-in for Minecraft's Font: a fixed width of 6 px a character, 9 px lines.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }
}
