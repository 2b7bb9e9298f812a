// Stand-in for NeoForge's VanillaGuiLayers: the ids of the vanilla HUD layers the stand-in draws.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;

public class VanillaGuiLayers {
    public static final ResourceLocation HOTBAR = ResourceLocation.withDefaultNamespace("hotbar");
    public static final ResourceLocation EFFECTS = ResourceLocation.withDefaultNamespace("effects");
}
