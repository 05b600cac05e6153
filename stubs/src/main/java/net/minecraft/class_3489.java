// Stand-in for Minecraft 1.21.11's ItemTags (net.minecraft.registry.tag.ItemTags).
package net.minecraft;

public final class class_3489 {
    /** minecraft:swords; class_1802 binds the swords to it. */
    public static final class_6862<class_1792> field_42611 = new class_6862<>();

    private class_3489() {
    }
}
