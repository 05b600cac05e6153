// Stand-in for Minecraft 1.21.11's Blocks (net.minecraft.block.Blocks): the blocks the mod names.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_27159 = new class_2248();
    public static final class_2248 field_10399 = new class_2248();
    public static final class_2248 field_10087 = new class_2248();
    public static final class_2248 field_10272 = new class_2248();

    private class_2246() {
    }
}
