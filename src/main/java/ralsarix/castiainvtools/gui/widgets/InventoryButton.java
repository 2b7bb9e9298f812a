/*
 * A textured button made of a background and an icon, drawn over whatever the base widget renders;
 * the inverted flag selects the alternate background image and nudges the icon one pixel further
 * right.
 */
package ralsarix.castiainvtools.gui.widgets;

import ralsarix.utils.helpers.RenderHelper;
import ralsarix.utils.widgets.ButtonWidget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class InventoryButton extends ButtonWidget {
    private final ResourceLocation icon;
    private final ResourceLocation BG;
    private final int iconX;

    public InventoryButton(int x, int y, int width, int height, String text, ResourceLocation icon, ButtonClickListener onPress, boolean inverted) {
        super(x, y, width, height, text);
        this.BG = inverted ? ResourceLocation.tryBuild("castiainvtools", "textures/gui/inverted_inv_btn.png") : ResourceLocation.tryBuild("castiainvtools", "textures/gui/inv_btn.png");
        this.icon = icon;
        this.iconX = inverted ? 2 : 1;
        addListener(onPress);
    }

    @Override
    public void render(@NotNull GuiGraphics context, int mouseX, int mouseY, float pt){
        super.render(context, mouseX, mouseY, pt);
        renderButton(context);
    }

    public void renderButton(GuiGraphics context) {
        if (hovered) {
            // Hover picks the right half of the background sheet (u 46) instead of the left half
            // (u 0).
            RenderHelper.drawTexture(context, BG, x, y, 46, 0, width, height, width * 2, height * 2, 46 * 2, 19 * 2);
        } else {
            RenderHelper.drawTexture(context, BG, x, y, 0, 0, width, height, width * 2, height * 2, 46 * 2, 19 * 2);
        }
        // The icon is drawn as a square of side height at the button's left edge, offset by iconX.
        RenderHelper.drawTexture(context, icon, x + iconX, y, 0, 0, height, height, height * 2, height * 2, 19 * 2, 19 * 2);
    }
}
