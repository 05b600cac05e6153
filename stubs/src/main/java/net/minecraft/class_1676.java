// Stand-in for Minecraft 1.21.11's ProjectileEntity (net.minecraft.entity.projectile.ProjectileEntity).
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    protected class_1676(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
