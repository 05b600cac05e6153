// Stand-in for Minecraft 1.21.11's SnowballEntity (net.minecraft.entity.projectile.thrown.SnowballEntity): a plain
// projectile.
package net.minecraft;

public class class_1680 extends class_1676 {
    public class_1680(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.SNOWBALL, world);
        method_5814(x, y, z);
    }
}
