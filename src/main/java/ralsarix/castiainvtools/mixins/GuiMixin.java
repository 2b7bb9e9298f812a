/*
 * Draws every registered overlay at the start of each HUD effects render, using the same graphics
 * context and frame timing, so the status effect icons are drawn after them and sit on top where
 * they overlap.
 */
package ralsarix.castiainvtools.mixins;

import ralsarix.castiainvtools.CastiaInvTools;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class GuiMixin {

    @Inject(method = "renderEffects", at = @At("HEAD"))
    public void render(GuiGraphics graphics, DeltaTracker tracker, CallbackInfo ci){
        CastiaInvTools.getInstance().getOverlays().forEach(o -> o.render(graphics, tracker));
    }

}
