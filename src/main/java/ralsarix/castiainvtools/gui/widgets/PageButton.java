/*
 * A page button whose only drawing is a 26-by-26 tile chosen by direction and hover.
 */
package ralsarix.castiainvtools.gui.widgets;

import ralsarix.utils.helpers.RenderHelper;
import ralsarix.utils.widgets.ButtonWidget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class PageButton extends ButtonWidget {
    private final ResourceLocation BG = ResourceLocation.tryBuild("castiainvtools", "textures/gui/page_btn.png");
    private final boolean left;

    public PageButton(int x, int y, int width, int height, String text, boolean left, ButtonClickListener onPress) {
        super(x, y, width, height, text);
        this.left = left;
        addListener(onPress);
    }

    @Override
    public void render(@NotNull GuiGraphics context, int mouseX, int mouseY, float pt){
        super.render(context, mouseX, mouseY, pt);
        renderButton(context);
    }

    public void renderButton(GuiGraphics context) {
        // left picks v 0, otherwise v 26; hover then moves u from 0 to 26, giving four tiles in a
        // 2-by-2 layout.
        int offset = left ? 0 : 26;
        if (hovered) {
            // The drawn size is always 26 by 26 whatever width and height were passed, and the
            // text argument is never drawn here.
            RenderHelper.drawTexture(context, BG, x, y, 26, offset, 26, 26, 26 * 2, 26 * 2);
        } else {
            RenderHelper.drawTexture(context, BG, x, y, 0, offset, 26, 26, 26 * 2, 26 * 2);
        }
    }
}
