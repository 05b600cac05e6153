// Stand-in for Minecraft 1.21.11's EquipmentSlot (net.minecraft.entity.EquipmentSlot): the two hands.
package net.minecraft;

public enum class_1304 {
    field_6173,
    field_6171
}
