// Stand-in for Minecraft's AbstractContainerScreen: a centred GUI of imageWidth x imageHeight; the
// foreground event is posted with the pose at the GUI's top-left corner.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;

    protected AbstractContainerScreen(T menu, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Items show here as their names in text, where the game draws the background texture,
        // item icons, the inventory label and tooltips.
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
        graphics.drawString(font, title.getString(), leftPos + 8, topPos + 6, 0xFF404040);
        for (Slot slot : menu.slots) {
            if (!slot.getItem().isEmpty()) graphics.drawString(font, slot.getItem().getHoverName().getString(), leftPos + slot.x, topPos + slot.y, -1);
        }
        graphics.pose().pushMatrix();
        graphics.pose().translate(leftPos, topPos);
        NeoForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Foreground(this, graphics, mouseX, mouseY));
        graphics.pose().popMatrix();
    }

    public T getMenu() {
        return menu;
    }

    public int getXSize() {
        return imageWidth;
    }

    public int getYSize() {
        return imageHeight;
    }

    public int getGuiLeft() {
        return leftPos;
    }

    public int getGuiTop() {
        return topPos;
    }

    /** Whether the screen lists the active effects beside it (stand-in: the inventory only). */
    public boolean showsActiveEffects() {
        return false;
    }
}
