// Stand-in for Minecraft's CraftingScreen: the crafting table.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.CraftingMenu;

/**
 * There is no recipe book here, unlike the game's screen.
 */
public class CraftingScreen extends AbstractContainerScreen<CraftingMenu> {
    public CraftingScreen(CraftingMenu menu, Component title) {
        super(menu, title);
    }
}
