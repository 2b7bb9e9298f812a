// Stand-in for Minecraft's StringDecomposer: a component's text without formatting codes.
package net.minecraft.util;

import net.minecraft.network.chat.Component;

public class StringDecomposer {
    public static String getPlainText(Component component) {
        return component.getString().replaceAll("\u00a7.", "");
    }
}
