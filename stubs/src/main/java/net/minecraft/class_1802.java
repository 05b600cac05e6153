// Stand-in for Minecraft 1.21.11's Items (net.minecraft.item.Items): the vanilla items the mod names, registered
// under their minecraft: ids.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8183 = register("blaze_powder", new class_1792.class_1793());
    public static final class_1792 field_8287 = register("experience_bottle", new class_1792.class_1793());
    public static final class_1792 field_8449 = register("ender_eye", new class_1792.class_1793());
    public static final class_1792 field_8465 = register("crafting_table", new class_1792.class_1793());
    public static final class_1792 field_8543 = register("snowball", new class_1792.class_1793().method_7889(16));
    public static final class_1792 field_8598 = register("enchanted_book", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8600 = register("stick", new class_1792.class_1793());
    public static final class_1792 field_8657 = register("enchanting_table", new class_1792.class_1793());
    public static final class_1792 field_8894 = register("blaze_rod", new class_1792.class_1793());
    public static final class_1792 field_27063 = register("amethyst_shard", new class_1792.class_1793());
    public static final class_1792 field_49098 = register("wind_charge", new class_1792.class_1793());
    public static final class_1792 field_49821 = register("breeze_rod", new class_1792.class_1793());
    public static final class_1792 field_8802 = sword("diamond_sword", 1561, 7.0F);
    public static final class_1792 field_8371 = sword("iron_sword", 250, 6.0F);

    private class_1802() {
    }

    /** Calling this runs the registrations above, as the game's bootstrap does before data loads. */
    static void bootstrap() {
    }

    private static class_1792 register(String path, class_1792.class_1793 settings) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(settings.method_63686(key)));
    }

    private static class_1792 sword(String path, int maxDamage, float attackDamage) {
        class_1792 sword = register(path, new class_1792.class_1793().method_7895(maxDamage).attackDamage(attackDamage));
        // Tag membership is fixed in code here; the game fills item tags from data files when they
        // load.
        class_3489.field_42611.add(sword);
        return sword;
    }
}
