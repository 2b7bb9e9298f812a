// Stand-in for Minecraft's OptionsList: rows of up to two buttons, 25 px apart, centred below the
// options screen's header.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;

public class OptionsList implements Renderable, GuiEventListener, NarratableEntry {
    private final List<Button> buttons = new ArrayList<>();
    private final int width;
    private int rows;
    private boolean focused;

    public OptionsList(int width) {
        this.width = width;
    }

    /**
     * Rows are placed once and never scroll, because mouseScrolled keeps the default false, unlike
     * the game's scrollable list.
     */
    public void addSmall(List<Button> row) {
        int x = width / 2 - 155;
        for (Button button : row) {
            button.x = row.size() == 1 ? width / 2 - button.width / 2 : x;
            button.y = 32 + 4 + rows * 25;
            buttons.add(button);
            x += 160;
        }
        rows++;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        buttons.forEach(button -> button.render(graphics, mouseX, mouseY, partialTick));
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return buttons.stream().anyMatch(b -> b.mouseClicked(mouseX, mouseY, button));
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public NarrationPriority narrationPriority() {
        return NarrationPriority.NONE;
    }

    /**
     * This adds nothing to the narration, unlike the game's list.
     */
    @Override
    public void updateNarration(NarrationElementOutput output) {
    }
}
