// Stand-in for Minecraft's Component: styled text with sibling parts.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** The text of this part and its siblings, without styles. */
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }
}
