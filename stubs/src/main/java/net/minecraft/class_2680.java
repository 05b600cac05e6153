// Stand-in for Minecraft 1.21.11's BlockState (net.minecraft.block.BlockState).
package net.minecraft;

public record class_2680(class_2248 block) {
}
