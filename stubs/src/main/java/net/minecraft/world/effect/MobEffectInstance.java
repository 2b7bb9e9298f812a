// Stand-in for Minecraft's MobEffectInstance: a status effect the player has.
package net.minecraft.world.effect;

public class MobEffectInstance {
}
