// Stand-in for Minecraft 1.21.11's EntityType (net.minecraft.entity.EntityType): an entity's size.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_8113.class_8122> field_42456 = new class_1299<>(0.0F, 0.0F);
    public static final class_1299<class_8113.class_8115> field_42460 = new class_1299<>(0.0F, 0.0F);
    // Types the mod does not name, for the host's entities.
    public static final class_1299<class_1642> ZOMBIE = new class_1299<>(0.6F, 1.95F);
    public static final class_1299<class_1657> PLAYER = new class_1299<>(0.6F, 1.8F);
    public static final class_1299<class_1680> SNOWBALL = new class_1299<>(0.25F, 0.25F);
    final float width;
    final float height;

    private class_1299(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
