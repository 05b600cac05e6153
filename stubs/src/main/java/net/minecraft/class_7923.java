// Stand-in for Minecraft 1.21.11's Registries (net.minecraft.registry.Registries): the static registries.
package net.minecraft;

/**
 * Registers just the shaped crafting serializer, where the game registers every vanilla one.
 */
public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new StandInRegistry<>(class_7924.field_41197);
    public static final class_2378<class_1865<?>> field_41189 = new StandInRegistry<>(class_7924.RECIPE_SERIALIZER);

    static {
        class_2378.method_10230(field_41189, class_2960.method_60655("minecraft", "crafting_shaped"), class_1869.SERIALIZER);
    }

    private class_7923() {
    }
}
