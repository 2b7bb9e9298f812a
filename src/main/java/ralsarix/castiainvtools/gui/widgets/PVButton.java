/*
 * A numbered button that draws one of three background states from a shared sheet and labels
 * itself with a hash sign and its number.
 */
package ralsarix.castiainvtools.gui.widgets;

import ralsarix.utils.helpers.RenderHelper;
import ralsarix.utils.widgets.ButtonWidget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class PVButton extends ButtonWidget {
    private final ResourceLocation BG = ResourceLocation.tryBuild("castiainvtools", "textures/gui/pv_btn.png");
    private final Minecraft mc = Minecraft.getInstance();
    private final boolean left;
    private final int num;
    /**
     * Fixed at construction, so the selected look of a button cannot change without building a new
     * one.
     */
    private final boolean clicked;

    public PVButton(int x, int y, int width, int height, String text, boolean clicked, boolean left, int num, ButtonClickListener onPress) {
        super(x, y, width, height, text);
        this.left = left;
        this.num = num;
        this.clicked = clicked;
        addListener(onPress);
    }

    @Override
    public void render(@NotNull GuiGraphics context, int mouseX, int mouseY, float pt){
        super.render(context, mouseX, mouseY, pt);
        renderButton(context);
    }

    public void renderButton(GuiGraphics context) {
        // left selects the upper row of the sheet (v 0), otherwise the lower row (v 28).
        int offset = left ? 0 : 28;
        // Clicked wins over hovered: a clicked button shows u 92 even under the cursor, a hovered
        // one shows u 46, otherwise u 0.
        if (clicked) {
            RenderHelper.drawTexture(context, BG, x, y, 92, offset, width, height, width * 2, height * 2, 72 * 2, 28 * 2);
        } else if (hovered) {
            RenderHelper.drawTexture(context, BG, x, y, 46, offset, width, height, width * 2, height * 2, 72 * 2, 28 * 2);
        } else {
            RenderHelper.drawTexture(context, BG, x, y, 0, offset, width, height, width * 2, height * 2, 72 * 2, 28 * 2);
        }
        // The label sits 3 pixels below the top, centred horizontally; num 3 gives #3.
        context.drawCenteredString(mc.font, "#" + num, x + width / 2, y + 3, -1);
    }
}
