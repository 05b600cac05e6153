// Stand-in for Minecraft 1.21.11's SoundEvents (net.minecraft.sound.SoundEvents): one named value each.
package net.minecraft;

/**
 * Each carries only its field name, unregistered; the game's SoundEvents are registered events
 * with ids.
 */
public final class class_3417 {
    public static final class_3414 field_14600 = new class_3414("field_14600");
    public static final class_3414 field_14703 = new class_3414("field_14703");
    public static final class_3414 field_14865 = new class_3414("field_14865");
    public static final class_3414 field_14981 = new class_3414("field_14981");
    public static final class_3414 field_15045 = new class_3414("field_15045");
    public static final class_3414 field_15203 = new class_3414("field_15203");
    public static final class_3414 field_26944 = new class_3414("field_26944");
    public static final class_3414 field_26945 = new class_3414("field_26945");
    public static final class_3414 field_26979 = new class_3414("field_26979");
    public static final class_3414 field_38075 = new class_3414("field_38075");
    public static final class_3414 field_38830 = new class_3414("field_38830");

    private class_3417() {
    }
}
