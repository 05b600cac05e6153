// Stand-in for Minecraft 1.21.11's World (net.minecraft.world.World).
package net.minecraft;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.WORLD, class_2960.method_60655("minecraft", "overworld"));
    public final class_5819 field_9229 = class_5819.method_43047();

    /**
     * Abstract here; the game's World returns its constructor's key.
     */
    public abstract class_5321<class_1937> method_27983();

    public abstract void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch);

    public abstract class_8109 method_48963();

    public abstract long method_75260();
}
