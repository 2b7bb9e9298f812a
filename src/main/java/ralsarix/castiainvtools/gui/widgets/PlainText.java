/*
 * A fixed string drawn in white at a set position, optionally right-aligned to that position.
 */
package ralsarix.castiainvtools.gui.widgets;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;

public class PlainText implements Renderable {
    private int x;
    private int y;
    private String message;
    private Font font;

    public PlainText(int x, int y, String message, Font font, boolean rightSided) {
        this.x = x;
        this.y = y;
        this.message = message;
        this.font = font;
        if (rightSided) {
            // Right alignment shifts x left by the text width so the string ends at the given x:
            // width 40 at x 200 starts drawing at 160.
            this.x -= font.width(message);
        }
    }

    public PlainText(int x, int y, String message, Font font) {
        this(x, y, message, font, false);
    }

    @Override
    public void render(GuiGraphics context, int mX, int mY, float pTick) {
        context.drawString(font, message, x, y, -1);
    }
}
