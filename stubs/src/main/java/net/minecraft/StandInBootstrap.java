// Part of the Minecraft 1.21.11 stand-in: what the game does before a server runs, registering the vanilla items,
// then loading the data packs on the class path.
package net.minecraft;

public final class StandInBootstrap {
    private StandInBootstrap() {
    }

    /** Each data/<namespace>/enchantment/<name>.json becomes namespace:name with its max_level. */
    public static void loadData(class_2378<class_1887> enchantments, class_1863 recipes) {
        class_1802.bootstrap();
        StandInResources.load("data", "enchantment").forEach((id, json) -> enchantments.add(id, new class_1887(json.get("max_level").getAsInt())));
        recipes.load();
    }
}
