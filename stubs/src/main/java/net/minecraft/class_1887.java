// Stand-in for Minecraft 1.21.11's Enchantment (net.minecraft.enchantment.Enchantment), read from its data file.
package net.minecraft;

public final class class_1887 {
    private final int maxLevel;

    public class_1887(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int method_8183() {
        return maxLevel;
    }
}
