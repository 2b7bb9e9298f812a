// Stand-in for Minecraft's Style: a text colour and the bold flag.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, false);
    private final TextColor color;
    private final boolean bold;

    private Style(TextColor color, boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    /** Null when no colour is set. */
    public TextColor getColor() {
        return color;
    }

    public boolean isBold() {
        return bold;
    }

    public Style withColor(TextColor color) {
        return new Style(color, bold);
    }

    public Style applyFormat(ChatFormatting formatting) {
        if (formatting.isColor()) return new Style(TextColor.fromLegacyFormat(formatting), bold);
        return formatting == ChatFormatting.BOLD ? new Style(color, true) : this;
    }
}
