// Stand-in for Minecraft's InventoryScreen: the player's own inventory, with the effect list.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(LocalPlayer player) {
        super(player.inventoryMenu, Component.literal("Crafting"));
    }

    @Override
    public boolean showsActiveEffects() {
        return true;
    }
}
