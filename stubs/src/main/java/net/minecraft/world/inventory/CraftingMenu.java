// Stand-in for Minecraft's CraftingMenu: result, 3x3 grid, then the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class CraftingMenu extends AbstractContainerMenu {
    public CraftingMenu(Inventory inventory) {
        SimpleContainer craft = new SimpleContainer(10);
        addSlot(new Slot(craft, 0, 124, 35));
        for (int i = 0; i < 9; i++) addSlot(new Slot(craft, i + 1, 30 + (i % 3) * 18, 17 + (i / 3) * 18));
        addStandardInventorySlots(inventory, 8, 84);
    }
}
