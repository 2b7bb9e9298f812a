/*
 * Draws tier icons over an inventory HUD grid of the 27 main inventory slots. This happens only
 * while that HUD is active, no container screen is open, and tier icons are on for Castia.
 * getCastiaDraws lays the icons on an unscaled 18-pixel grid, and render translates and scales
 * that grid to the alignment and position read from InventoryGui. init must run before render,
 * because both read the Minecraft instance that init stores.
 */
package ralsarix.castiainvtools.gui.overlays;

import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.gui.CastiaItemColor;
import ralsarix.castiainvtools.gui.CastiaItemTiers;
import ralsarix.inventoryhud.InventoryHUD;
import ralsarix.inventoryhud.gui.InventoryGui;
import ralsarix.utils.helpers.RenderHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public class InvHudOverlay extends CastiaOverlay {

    private Minecraft mc;
    private final ConfigValues configValues;

    public InvHudOverlay(ConfigValues configValues) {
        super("inv_hud_castia_tier_icons");
        this.configValues = configValues;
    }

    private List<Runnable> getCastiaDraws(GuiGraphics context, int iMax, int jMax){
        List<Runnable> result = new ArrayList<>();
        for(int i = 0; i < iMax; i++){
            for(int j = 0; j < jMax; j++){
                // In vertical mode each i is a column holding one inventory row, from 27 to 35 at
                // i 0 down to 9 to 17 at i 2. Otherwise j is the row, and i + (j + 1) * 9 runs
                // from 9 to 35, so hotbar slots 0 to 8 are left out.
                int index = InventoryGui.invVert ? (3 - i) * 9 + j : i + (j + 1) * 9;
                CastiaItemColor tier = CastiaItemTiers.getTierColor(mc.player.getInventory().getItem(index),
                        configValues.keepMithrilIconRed);
                if(tier != null) {
                    int finalI = i;
                    int finalJ = j;
                    result.add(() -> RenderHelper.drawTexture(context, tier.icon, finalI * 18 + tier.x,
                            finalJ * 18 + tier.y, tier.width, tier.height, tier.rawColor));
                }
            }
        }
        return result;
    }


    @Override
    public void render(GuiGraphics context, DeltaTracker ticker) {
        if(!checkConditions()) return;
        int iMax = InventoryGui.invVert ? 3 : 9;
        int jMax = InventoryGui.invVert ? 9 : 3;

        List<Runnable> draws = getCastiaDraws(context, iMax, jMax);
        if(draws.isEmpty()) return;

        int width = mc.getWindow().getGuiScaledWidth();
        int height = mc.getWindow().getGuiScaledHeight();

        float scale = InventoryGui.invMini ? 0.75f : 1;

        int px = switch (InventoryGui.InvAligns.HorAlign) {
            case LEFT -> InventoryGui.invX;
            // Middle alignment centres the grid, since iMax * 9 * scale is half its width: width
            // 480, nine columns, scale 1 and invX 0 give 240 - 81 = 159.
            case MIDDLE -> (int) (width / 2f - iMax * 9 * scale - InventoryGui.invX);
            case RIGHT -> width - InventoryGui.invX;
        };

        int py = switch (InventoryGui.InvAligns.VertAlign) {
            case TOP -> InventoryGui.invY;
            case CENTER -> (int) (height / 2f - jMax * 9 * scale - InventoryGui.invY);
            case BOTTOM -> height - InventoryGui.invY;
        };

        context.pose().pushMatrix();

        context.pose().translate(px, py);
        // Scaling after the translate shrinks the 18-pixel cells to 13.5 pixels in mini mode
        // without moving the grid's origin.
        context.pose().scale(scale, scale);

        draws.forEach(Runnable::run);

        context.pose().popMatrix();

    }

    private boolean checkConditions(){
        return configValues.isOnCastia && configValues.anyTierIcon &&
                !(mc.screen instanceof AbstractContainerScreen) && InventoryHUD.isActive;
    }

    @Override
    public void init() {
        this.mc = Minecraft.getInstance();
    }
}
