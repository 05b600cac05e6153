// Stand-in for Minecraft 1.21.11's ZombieEntity (net.minecraft.entity.mob.ZombieEntity): a plain mob with no AI.
package net.minecraft;

public class class_1642 extends class_1309 {
    public class_1642(class_1937 world) {
        super(class_1299.ZOMBIE, world);
    }
}
