package ralsarix.utils.widgets;

import ralsarix.utils.helpers.RenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * The library's plain button: a nine-slice background, normal at u 0 and hovered at u 20 of a
 * 40x40 sheet, with the message centred on it.
 */
public class CustomButton extends ButtonWidget {
    private final ResourceLocation BG = ResourceLocation.tryBuild("guilib", "textures/gui/btn_bg.png");
    /**
     * Whether the button carries a tooltip icon, as TextWidget does; no caller sets it.
     */
    protected final boolean withTooltip;

    public CustomButton(int x, int y, int width, int height, String message) {
        this(x, y, width, height, message, null, false);
    }

    public CustomButton(int x, int y, int width, int height, String message, ITooltip tooltip, boolean withTooltip) {
        super(x, y, width, height, message);
        this.withTooltip = withTooltip;
    }

    @Override
    public void render(@NotNull GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        super.render(gui, mouseX, mouseY, partialTick);
        RenderHelper.drawTextureWithBorder(gui, BG, x, y, width, height, hovered ? 20 : 0, 0, 2, 20, 40);
        gui.drawCenteredString(Minecraft.getInstance().font, getMessage(), x + width / 2, y + (height - 8) / 2, -1);
    }
}
