// Stand-in for Minecraft's ChestMenu: the chest's rows, then the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final int rows;

    public ChestMenu(int rows, Container chest, Inventory inventory) {
        this.rows = rows;
        // This stub does not check that the container holds rows times 9 slots, a check Minecraft
        // makes when the menu is built.
        for (int i = 0; i < rows * 9; i++) addSlot(new Slot(chest, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
        addStandardInventorySlots(inventory, 8, 103 + (rows - 4) * 18);
    }

    public int getRowCount() {
        return rows;
    }
}
