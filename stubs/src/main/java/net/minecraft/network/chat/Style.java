// Stand-in for Minecraft's Style: a text colour; other formats are not kept.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null);
    private final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    /** Null when no colour is set. */
    public TextColor getColor() {
        return color;
    }

    public Style withColor(TextColor color) {
        return new Style(color);
    }

    public Style applyFormat(ChatFormatting formatting) {
        return formatting.isColor() ? new Style(TextColor.fromLegacyFormat(formatting)) : this;
    }
}
