/*
 * A horizontal slider button that holds a fraction from 0 to 1 and sets it by mouse click, drag,
 * or arrow keys. Every change goes through setValue, which clamps it, notifies the click listeners
 * only when the clamped value differs, and rebuilds the "name: N%" label. Keyboard changes are
 * allowed only while canChangeValue is on; focus by mouse or Tab turns it on, and the select key
 * toggles it. dragButton records which mouse button began a drag so that only that button's drag
 * and release events act.
 */
package ralsarix.utils.widgets;

import net.minecraft.client.InputType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.CommonInputs;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

public class SliderWidget extends ButtonWidget {
    private static final ResourceLocation SLIDER_SPRITE = ResourceLocation.withDefaultNamespace("widget/slider");
    private static final ResourceLocation HIGHLIGHTED_SPRITE = ResourceLocation.withDefaultNamespace("widget/slider_highlighted");
    private static final ResourceLocation SLIDER_HANDLE_SPRITE = ResourceLocation.withDefaultNamespace("widget/slider_handle");
    private static final ResourceLocation SLIDER_HANDLE_HIGHLIGHTED_SPRITE = ResourceLocation.withDefaultNamespace("widget/slider_handle_highlighted");
    protected double value;
    /**
     * When true, arrow keys move the handle, and the track shows its plain sprite rather than the
     * highlighted one.
     */
    private boolean canChangeValue;
    private String name;
    /**
     * -1 means no drag is in progress.
     */
    private int dragButton = -1;

    public SliderWidget(int x, int y, int width, int height, String message, double value, ButtonWidget.ButtonClickListener onApply) {
        super(x, y, width, height, message);
        this.name = message;
        this.value = value;
        this.listeners.add(onApply);
        this.updateMessage();
    }

    public double getValue() {
        return value;
    }

    protected ResourceLocation getSprite() {
        // The track is highlighted only when the slider is active, focused and not in
        // value-changing mode.
        return !this.isActive() || !this.isFocused() || this.canChangeValue ? SLIDER_SPRITE : HIGHLIGHTED_SPRITE;
    }

    protected ResourceLocation getHandleSprite() {
        return this.isActive() && (this.hovered || this.canChangeValue) ? SLIDER_HANDLE_HIGHLIGHTED_SPRITE : SLIDER_HANDLE_SPRITE;
    }


    @Override
    public void render(GuiGraphics gui, int mx, int my, float pTick) {
        super.render(gui, mx, my, pTick);
        Minecraft minecraft = Minecraft.getInstance();
        gui.blitSprite(RenderPipelines.GUI_TEXTURED, this.getSprite(), this.x, this.y, this.width, this.height, -1);
        // The 8-pixel handle travels over width - 8 pixels, so with width 108 a value of 0.5 puts
        // its left edge 50 pixels in.
        gui.blitSprite(RenderPipelines.GUI_TEXTURED, this.getHandleSprite(), this.x + (int)(this.value * (this.width - 8)), this.y, 8, this.height, -1);
        gui.drawCenteredString(minecraft.font, this.getMessage(), this.x + this.width / 2, this.y + (this.height / 2) - 4, -1);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Clicks outside the slider are not consumed, and no drag starts.
        if (!this.hovered) return false;

        dragButton = button;
        setValueFromMouse(mx);
        return true;
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        if (!focused) {
            this.canChangeValue = false;
        } else {
            InputType inputType = Minecraft.getInstance().getLastInputType();
            if (inputType == InputType.MOUSE || inputType == InputType.KEYBOARD_TAB) {
                this.canChangeValue = true;
            }
        }

    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (CommonInputs.selected(keyCode)) {
            this.canChangeValue = !this.canChangeValue;
            return true;
        } else {
            if (this.canChangeValue) {
                boolean left = keyCode == GLFW.GLFW_KEY_LEFT;
                if (left || keyCode == GLFW.GLFW_KEY_RIGHT) {
                    float direction = left ? -1.0F : 1.0F;
                    // Each press moves the value by one pixel of handle travel: with width 108 the
                    // step is 1/100.
                    this.setValue(this.value + direction / (this.width - 8));
                    return true;
                }
            }

            return false;
        }
    }


    private void setValueFromMouse(double mx) {
        // Maps the cursor so the handle's centre follows it: with x 0 and width 108, mx 54 gives
        // (54 - 4) / 100 = 0.5, and values past either end are clamped.
        setValue((mx - (this.x + 4)) / (this.width - 8));
    }

    private void setValue(double newValue) {
        double oldValue = this.value;
        this.value = Mth.clamp(newValue, 0.0D, 1.0D);
        // Listeners fire only on a real change, so dragging past an end does not call them again.
        if (oldValue != this.value) {
            listeners.forEach(btn -> btn.onClick(this));
        }

        this.updateMessage();
    }

    @Override
    public boolean mouseDragged(double mx, double my, int mb, double xRel, double yRel) {
        if (dragButton != mb) return false;
        setValueFromMouse(mx);
        return true;
    }

    @Override
    public boolean mouseReleased(double mx, double my, int button) {
        if (dragButton == button) {
            // The sound plays only when the button that began the drag is released.
            dragButton = -1;
            super.playDownSound(Minecraft.getInstance().getSoundManager());
        }
        return this.hovered;
    }


    protected void updateMessage() {
        // The percentage is truncated, so 0.499 shows as 49%.
        this.setMessage(name + ": " + (int)(this.value * 100) + "%");
    }
}
