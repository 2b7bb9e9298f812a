// Stand-in for Minecraft's ContainerScreen: a chest of 1 to 6 rows, 114 + rows x 18 px high.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    public ContainerScreen(ChestMenu menu, Component title) {
        super(menu, title);
        this.imageHeight = 114 + menu.getRowCount() * 18;
    }
}
