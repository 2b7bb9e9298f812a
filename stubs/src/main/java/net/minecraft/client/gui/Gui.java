// Stand-in for Minecraft's Gui: the HUD layers (hotbar, effects and those mods add), drawn in order
// while in a world; chat and the action bar are printed.
package net.minecraft.client.gui;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public class Gui {
    private static final ResourceLocation HOTBAR_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar");
    private static final ResourceLocation EFFECT_BACKGROUND_SPRITE = ResourceLocation.withDefaultNamespace("hud/effect_background");
    /** Layers by id in render order; RegisterGuiLayersEvent adds to it. */
    public final Map<ResourceLocation, GuiLayer> layers = new LinkedHashMap<>();
    private final Minecraft minecraft;
    private final ChatComponent chat = new ChatComponent();

    /**
     * Only the hotbar and effects layers are put in here, while the game registers many more
     * vanilla layers.
     */
    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        // This layer draws only the hotbar background, not the selection frame or the items the
        // game's hotbar draws.
        layers.put(VanillaGuiLayers.HOTBAR, (graphics, delta) -> graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HOTBAR_SPRITE,
                graphics.guiWidth() / 2 - 91, graphics.guiHeight() - 22, 182, 22));
        layers.put(VanillaGuiLayers.EFFECTS, this::renderEffects);
    }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        layers.values().forEach(layer -> layer.render(graphics, deltaTracker));
    }

    /**
     * This draws one background whenever any effect is active, where the game draws a background
     * and an icon for each effect.
     */
    private void renderEffects(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Collection<MobEffectInstance> effects = this.minecraft.player.getActiveEffects();
        if (!effects.isEmpty()) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, EFFECT_BACKGROUND_SPRITE, graphics.guiWidth() - 25, 1, 24, 24);
        }
    }

    public ChatComponent getChat() {
        return chat;
    }

    public void setOverlayMessage(Component message, boolean animateColor) {
        Main.print("action bar: " + message.getString());
    }

    public static ResourceLocation getMobEffectSprite(Holder<MobEffect> effect) {
        return BuiltInRegistries.MOB_EFFECT.getKey(effect.value()).withPrefix("mob_effect/");
    }
}
