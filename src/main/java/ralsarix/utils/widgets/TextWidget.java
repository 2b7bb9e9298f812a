/*
 * A one-line text label 18 pixels high at y 1, sized to its text plus 5 pixels of padding on each
 * side, optionally carrying a tooltip marked by a small icon. The given x is where the text ends,
 * so the label grows leftward from it.
 */
package ralsarix.utils.widgets;

import ralsarix.utils.helpers.RenderHelper;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class TextWidget extends Widget {
    private final int color;
    private final Font fontRenderer;
    private final boolean withTooltip;
    private final ResourceLocation TOOLTIP_ICON = ResourceLocation.tryBuild("guilib", "textures/gui/tt_icon.png");

    public TextWidget(int x, String text, Font fontRenderer) {
        this(x, -1, text, fontRenderer);
    }

    public TextWidget(int x, int color, String text, Font fontRenderer) {
        super(x - 5, 1, fontRenderer.width(text) + 10, 18, text);
        // After this the left edge is x - 5 - textWidth: with x 100 and text 40 wide, super sets
        // 95 and width 50, and this moves it to 55, so the text runs from 60 to 100.
        this.x -= this.width - 10;
        this.color = color;
        this.fontRenderer = fontRenderer;
        this.withTooltip = false;
    }

    public TextWidget(int x, String text, Font fontRenderer, ITooltip tooltip) {
        this(x, -1, text, fontRenderer, tooltip);
    }

    public TextWidget(int x, int color, String text, Font fontRenderer, ITooltip tooltip) {
        super(x - 5, 1, fontRenderer.width(text) + 10, 18, text, tooltip);
        this.x -= this.width - 10;
        this.color = color;
        this.fontRenderer = fontRenderer;
        this.withTooltip = true;
    }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float pTick) {
        super.render(gui, mouseX, mouseY, pTick);
        gui.drawString(fontRenderer, getMessage(), x + 5, y + 5, color);
        // The tooltip icon sits in the top-right 8 by 8 pixels of the label.
        if (withTooltip) RenderHelper.drawTexture(gui, TOOLTIP_ICON, x + width - 8, y, 8, 8);
    }
}
