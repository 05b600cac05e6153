// Stand-in for Minecraft 1.21.11's DynamicRegistryManager (net.minecraft.registry.DynamicRegistryManager).
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    interface class_6890 extends class_5455 {
    }
}
