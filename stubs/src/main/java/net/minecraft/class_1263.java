// Stand-in for Minecraft 1.21.11's Inventory (net.minecraft.inventory.Inventory).
package net.minecraft;

public interface class_1263 {
    class_1799 method_5438(int slot);

    int method_5439();
}
