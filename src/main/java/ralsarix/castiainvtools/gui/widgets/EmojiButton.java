/*
 * A text-only button that draws its label centred in its box and, while the cursor is over it,
 * enlarges the label slightly.
 */
package ralsarix.castiainvtools.gui.widgets;

import ralsarix.utils.widgets.CustomButton;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.jetbrains.annotations.NotNull;

public class EmojiButton extends CustomButton {
    public EmojiButton(int x, int y, int width, int height, String message) {
        super(x, y, width, height, message, null, false);
        // Grows the label by about two pixels across: an 11-wide button gives 13/11, roughly 1.18.
        scale = (width + 2f) / width;
    }

    float scale;
    @Override
    public void render(@NotNull GuiGraphics context, int mx, int my, float pt) {
        // The hit box is tested here on each render, inclusive at the top-left edge and exclusive
        // at the bottom-right.
        hovered = mx >= x && my >= y && mx < x + width && my < y + height;

        Minecraft mc = Minecraft.getInstance();
        context.pose().pushMatrix();
        context.pose().translate(x, y);

        context.pose().pushMatrix();
        if (hovered) {
            context.pose().translate(-1, -1);
            context.pose().scale(scale, scale);
        }
        context.drawCenteredString(mc.font, getMessage(), width / 2, height / 2 - 4, -1);
        context.pose().popMatrix();

        context.pose().popMatrix();
    }
}
