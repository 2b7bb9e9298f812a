// Stand-in for NeoForge's RegisterGuiLayersEvent: adds named HUD layers to the ordered layer list.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.gui.GuiLayer;

public class RegisterGuiLayersEvent extends Event {
    private final Map<ResourceLocation, GuiLayer> layers;

    /** The map's iteration order is the render order; a LinkedHashMap keeps it. */
    public RegisterGuiLayersEvent(Map<ResourceLocation, GuiLayer> layers) {
        this.layers = layers;
    }

    public void registerBelow(ResourceLocation other, ResourceLocation id, GuiLayer layer) {
        if (!layers.containsKey(other)) throw new IllegalArgumentException("Unknown layer " + other);
        if (layers.containsKey(id)) throw new IllegalArgumentException("Layer already registered " + id);
        Map<ResourceLocation, GuiLayer> copy = new java.util.LinkedHashMap<>(layers);
        layers.clear();
        copy.forEach((key, value) -> {
            if (key.equals(other)) layers.put(id, layer);
            layers.put(key, value);
        });
    }
}
