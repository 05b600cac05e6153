// Stand-in for Minecraft 1.21.11's RegistryKeys (net.minecraft.registry.RegistryKeys).
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry("item");
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry("enchantment");
    // Keys the mod does not name, for the stand-in's own registries.
    public static final class_5321<class_2378<class_1865<?>>> RECIPE_SERIALIZER = class_5321.ofRegistry("recipe_serializer");
    public static final class_5321<class_2378<class_1860<?>>> RECIPE = class_5321.ofRegistry("recipe");
    public static final class_5321<class_2378<class_1937>> WORLD = class_5321.ofRegistry("dimension");
    public static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_5321.ofRegistry("item_group");

    private class_7924() {
    }
}
