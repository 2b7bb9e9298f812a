package ralsarix.utils.widgets;

import ralsarix.utils.helpers.RenderHelper;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;

/**
 * One-line edit box. A click inside it, judged by its coordinates, focuses it; while focused,
 * typed characters are appended up to the maximum length and Backspace deletes the last one, each
 * edit calling the change listener, and Enter calls the submit listener.
 */
public class TextField extends Widget {
    private final ResourceLocation BG = ResourceLocation.tryBuild("guilib", "textures/gui/tf_bg.png");
    private final Font font;
    private final Consumer<TextField> onChange;
    private Consumer<TextField> onSubmit = field -> {};
    private String text;
    private int maxLength = 32;

    public TextField(Font font, int x, int y, int width, int height, String text, Consumer<TextField> onChange) {
        super(x, y, width, height, "");
        this.font = font;
        this.text = text;
        this.onChange = onChange;
    }

    public String getText() {
        return text;
    }

    public void setMaxStringLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setOnSubmit(Consumer<TextField> onSubmit) {
        this.onSubmit = onSubmit;
    }

    /**
     * Returns the text the field holds after an edit to candidate; subclasses narrow what it takes.
     * Null refuses the edit.
     */
    protected String accept(String candidate) {
        return candidate.length() <= maxLength ? candidate : null;
    }

    private boolean edit(String candidate) {
        String accepted = accept(candidate);
        if (accepted == null) return false;
        text = accepted;
        onChange.accept(this);
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean inside = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        setFocused(inside);
        return inside;
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        if (!isFocused() || character < ' ' || character == 127) return false;
        return edit(text + character);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!isFocused()) return false;
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            return !text.isEmpty() && edit(text.substring(0, text.length() - 1));
        }
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            onSubmit.accept(this);
            return true;
        }
        return false;
    }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        super.render(gui, mouseX, mouseY, partialTick);
        RenderHelper.drawTextureWithBorder(gui, BG, x, y, width, height, isFocused() ? 16 : 0, 0, 2, 16, 32);
        gui.drawString(font, text, x + 4, y + (height - 8) / 2, -1);
    }
}
