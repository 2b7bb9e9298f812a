// Stand-in for Minecraft's NarrationElementOutput: where a child puts what the narrator reads.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
