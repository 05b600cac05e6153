// Stand-in for Minecraft 1.21.11's EntityLike (net.minecraft.world.entity.EntityLike).
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    UUID method_5667();
}
