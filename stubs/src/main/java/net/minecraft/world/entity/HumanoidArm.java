// Stand-in for Minecraft's HumanoidArm: the player's main hand.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT
}
