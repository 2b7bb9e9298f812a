// Stand-in for Minecraft's TextColor: an RGB value, named when it is one of the sixteen colours.
package net.minecraft.network.chat;

import com.mojang.serialization.DataResult;

import java.util.Locale;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static TextColor fromRgb(int value) {
        return new TextColor(value & 0xFFFFFF, null);
    }

    public static TextColor fromLegacyFormat(ChatFormatting formatting) {
        return formatting.isColor() ? new TextColor(formatting.getColor(), formatting.getName()) : null;
    }

    /** Accepts "#RRGGBB" or a colour name such as "red". */
    public static DataResult<TextColor> parseColor(String color) {
        if (color.startsWith("#")) {
            try {
                // A hex value beyond six digits is masked to 24 bits and accepted here, where
                // Minecraft returns an out-of-range error instead.
                return DataResult.success(fromRgb(Integer.parseInt(color.substring(1), 16)));
            } catch (NumberFormatException e) {
                return DataResult.error(() -> "Invalid color value: " + color);
            }
        }
        ChatFormatting formatting = ChatFormatting.getByName(color);
        if (formatting == null || !formatting.isColor()) return DataResult.error(() -> "Invalid color name: " + color);
        return DataResult.success(fromLegacyFormat(formatting));
    }

    public int getValue() {
        return value;
    }

    public String serialize() {
        return name != null ? name : String.format(Locale.ROOT, "#%06X", value);
    }
}
