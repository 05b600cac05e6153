// Stand-in for Minecraft 1.21.11's Brightness (net.minecraft.entity.decoration.Brightness).
package net.minecraft;

public record class_8104(int block, int sky) {
    public static final class_8104 field_42264 = new class_8104(15, 15);
}
