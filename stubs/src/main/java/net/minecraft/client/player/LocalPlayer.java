// Stand-in for Minecraft's LocalPlayer: the player's inventory, its menu and its connection.
package net.minecraft.client.player;

import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    public final ClientPacketListener connection;
    public final InventoryMenu inventoryMenu;
    private final Minecraft minecraft;
    private final Inventory inventory = new Inventory();

    public LocalPlayer(Minecraft minecraft, ClientPacketListener connection) {
        this.minecraft = minecraft;
        this.connection = connection;
        this.inventoryMenu = new InventoryMenu(inventory);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getOffhandItem() {
        return inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    public HumanoidArm getMainArm() {
        return minecraft.options.mainHand().get();
    }

    /** The stand-in player never has mob effects. */
    public Collection<MobEffectInstance> getActiveEffects() {
        return List.of();
    }

    /**
     * Unlike Minecraft, sends no close packet to the server; it only clears the screen when a
     * container screen is open.
     */
    public void closeContainer() {
        if (minecraft.screen instanceof AbstractContainerScreen<?>) minecraft.setScreen(null);
    }
}
