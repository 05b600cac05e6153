// Stand-in for Minecraft 1.21.11's WorldAccess (net.minecraft.world.WorldAccess).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_4538, class_1945, class_1924 {
    MinecraftServer method_8503();
}
