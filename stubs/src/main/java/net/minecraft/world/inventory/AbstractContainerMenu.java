// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots in order.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    protected void addSlot(Slot slot) {
        slots.add(slot);
    }

    /** The 27 main slots (inventory 9-35) then the hotbar (inventory 0-8), 18 px apart. */
    protected void addStandardInventorySlots(Inventory inventory, int left, int top) {
        for (int i = 0; i < 27; i++) addSlot(new Slot(inventory, i + 9, left + (i % 9) * 18, top + (i / 9) * 18));
        for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, left + i * 18, top + 58));
    }
}
