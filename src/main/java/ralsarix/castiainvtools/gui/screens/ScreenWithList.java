/*
 * Base for screens whose content is a CustomOptionList. render draws a dark gradient header, the
 * title at double size, then the list and its tooltips. Typing, key presses, drags and mouse
 * releases go to the list first. Subclasses must assign optionList in init, because render and
 * every input handler here use it without a null check.
 */
package ralsarix.castiainvtools.gui.screens;

import ralsarix.utils.widgets.CustomOptionList;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public abstract class ScreenWithList extends Screen {
    protected CustomOptionList optionList;

    protected ScreenWithList(Component title) {
        super(title);
    }

    protected abstract void init();

    public void render(@NotNull GuiGraphics context, int mouseX, int mouseY, float partialTick) {
        context.fillGradient(0, 0, context.guiWidth(), 32, 0xDD000000, 0x88000000);
        this.renderTitle(context);
        optionList.render(context, mouseX, mouseY, partialTick);
        optionList.renderTooltips(context, mouseX, mouseY);
    }

    public void renderTitle(@NotNull GuiGraphics gui) {
        gui.pose().pushMatrix();
        // The matrix first moves to the horizontal centre and then scales by 2, so text drawn at
        // the origin is centred and doubled without scaling its position. Each pop restores the
        // state saved by its push.
        gui.pose().translate(this.width * 0.5F, 10f);
        gui.pose().pushMatrix();
        gui.pose().scale(2.0F, 2.0F);
        gui.drawCenteredString(font, title.getString(), 0, 0, 0xFFFFFFFF);
        gui.pose().popMatrix();
        gui.pose().popMatrix();
    }

    @Override
    public boolean charTyped(char character, int code) {
        if (optionList.charTyped(character, code)) return true;
        return super.charTyped(character, code);
    }

    public boolean mouseDragged(double mx, double my, int mb, double dx, double dy) {
        // Drags go only to the list; the base Screen drag handling is not called.
        return optionList.mouseDragged(mx, my, mb, dx, dy);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (optionList.keyPressed(keyCode, scanCode, modifiers)) return true;
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseReleased(double mx, double my, int mb) {
        // The list and the base Screen both see every release, and only the Screen's result is
        // returned.
        optionList.mouseReleased(mx, my, mb);
        return super.mouseReleased(mx, my, mb);
    }
}
