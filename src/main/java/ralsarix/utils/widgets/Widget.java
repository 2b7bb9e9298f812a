package ralsarix.utils.widgets;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;

/**
 * Base of the library's widgets. It draws nothing itself: render only records whether the mouse is
 * over the half-open box [x, x+width) by [y, y+height), and subclasses draw over super.render.
 */
public class Widget implements GuiEventListener, Renderable, NarratableEntry {
    public int x, y;
    protected int width, height;
    protected boolean hovered;
    private boolean focused;
    private String message;
    private final ITooltip tooltip;

    public Widget(int x, int y, int width, int height, String message) {
        this(x, y, width, height, message, null);
    }

    public Widget(int x, int y, int width, int height, String message, ITooltip tooltip) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.tooltip = tooltip;
    }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Answers the hover state of the last render, whatever the arguments; callers ask with (0, 0).
     */
    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return hovered;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null when the widget has no tooltip.
     */
    public ITooltip getTooltip() {
        return tooltip;
    }

    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /**
     * The library's widgets give the narrator nothing.
     */
    @Override
    public NarrationPriority narrationPriority() {
        return NarrationPriority.NONE;
    }

    @Override
    public void updateNarration(NarrationElementOutput output) {
    }
}
