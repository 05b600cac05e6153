// Stand-in for Minecraft 1.21.11's UseAction (net.minecraft.item.consume.UseAction): NONE, BOW, SPEAR.
package net.minecraft;

public enum class_1839 {
    field_8952,
    field_8953,
    field_8951
}
