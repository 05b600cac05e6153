// Stand-in for Minecraft 1.21.11's RegistryWrapper (net.minecraft.registry.RegistryWrapper) and its WrapperLookup.
package net.minecraft;

public interface class_7225 {
    interface class_7226<T> extends class_7871<T>, class_7225 {
    }

    interface class_7874 {
        <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef);
    }
}
