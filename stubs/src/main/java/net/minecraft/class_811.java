// Stand-in for Minecraft 1.21.11's ItemDisplayContext (net.minecraft.item.ModelTransformationMode): FIXED.
package net.minecraft;

public enum class_811 {
    field_4319
}
