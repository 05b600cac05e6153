// Stand-in for Minecraft 1.21.11's RegistryByteBuf (net.minecraft.network.RegistryByteBuf): nothing crosses a wire.
package net.minecraft;

public class class_9129 {
}
