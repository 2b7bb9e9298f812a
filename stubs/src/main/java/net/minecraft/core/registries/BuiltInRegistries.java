// Stand-in for Minecraft's BuiltInRegistries: the mob effect registry, with a few vanilla effects.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public class BuiltInRegistries {
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();

    static {
        for (String id : new String[]{"speed", "slowness", "haste", "strength", "regeneration", "night_vision"}) {
            MOB_EFFECT.register(ResourceLocation.withDefaultNamespace(id), new MobEffect());
        }
    }
}
