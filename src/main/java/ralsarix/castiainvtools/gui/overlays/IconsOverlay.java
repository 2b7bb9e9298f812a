/*
 * Draws tier icons over the nine hotbar slots and the offhand slot on the HUD, only when tier
 * icons are on and the player is on Castia. render finds the hotbar's left edge from the screen
 * centre, getCastiaDraws queues one draw per tiered item, and the draws run inside one pushed
 * matrix. init must run before render, because the draws read the player through the Minecraft
 * instance that init stores.
 */
package ralsarix.castiainvtools.gui.overlays;

import ralsarix.castiainvtools.config.ConfigValues;
import ralsarix.castiainvtools.gui.CastiaItemColor;
import ralsarix.castiainvtools.gui.CastiaItemTiers;
import ralsarix.utils.helpers.RenderHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.HumanoidArm;

public class IconsOverlay extends CastiaOverlay {

    private Minecraft mc;
    private final ConfigValues configValues;

    public IconsOverlay(ConfigValues configValues) {
        super("castia_tier_icons");
        this.configValues = configValues;
    }

    private List<Runnable> getCastiaDraws(GuiGraphics context, int x, int y){
        List<Runnable> result = new ArrayList<>();
        for(int i = 0; i < 9; i++){
            // Menu slots 36 to 44 are the hotbar, and slot i sits 20 pixels right of slot i - 1.
            CastiaItemColor hotBar = CastiaItemTiers.getTierColor(mc.player.inventoryMenu.slots.get(i + 36).getItem(),
                    configValues.keepMithrilIconRed);
            if(hotBar != null) {
                int finalI = i;
                result.add(() -> RenderHelper.drawTexture(context, hotBar.icon, x + 20 * finalI + hotBar.x, y + hotBar.y,
                        hotBar.width, hotBar.height, hotBar.rawColor));
            }
        }
        CastiaItemColor offhand = CastiaItemTiers.getTierColor(mc.player.getOffhandItem(), configValues.keepMithrilIconRed);
        if(offhand != null) {
            // The offhand slot sits left of the hotbar for a right main arm and right of it
            // otherwise.
            int offset = mc.player.getMainArm().equals(HumanoidArm.RIGHT) ? -29 : 189;
            result.add(() -> RenderHelper.drawTexture(context, offhand.icon, x + offset + offhand.x, y + offhand.y,
                    offhand.width, offhand.height, offhand.rawColor));
        }
        return result;
    }

    @Override
    public void render(GuiGraphics context, DeltaTracker deltaTracker) {
        if (!configValues.anyTierIcon) return;
        if (!configValues.isOnCastia) return;
        // With a GUI width of 480, x is 152, so hotbar slot 3 draws at 212 plus the tier's x
        // offset.
        int x = context.guiWidth() / 2 - 88;
        int y = context.guiHeight() - 19;

        List<Runnable> draws = getCastiaDraws(context, x, y);
        if(draws.isEmpty()) return;
        context.pose().pushMatrix();
        draws.forEach(Runnable::run);
        context.pose().popMatrix();
    }

    @Override
    public void init() {
        this.mc = Minecraft.getInstance();
    }
}
