// Stand-in for Minecraft 1.21.11's ServerRecipeManager (net.minecraft.recipe.ServerRecipeManager): every
// data/<namespace>/recipe/<name>.json, built by the serializer registered under its "type".
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_1863 {
    private final List<class_8786<?>> recipes = new ArrayList<>();

    void load() {
        recipes.clear();
        StandInResources.load("data", "recipe").forEach((id, json) -> {
            class_1865<?> serializer = class_7923.field_41189.get(class_2960.parse(json.get("type").getAsString()));
            if (serializer == null) {
                // An unknown type stops the whole load here, while the game logs that recipe and
                // skips it.
                throw new IllegalArgumentException("Recipe " + id + " has an unknown type " + json.get("type"));
            }
            recipes.add(new class_8786<>(class_5321.method_29179(class_7924.RECIPE, id), serializer.read(json)));
        });
    }

    /** The first loaded recipe of that type that matches input. */
    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {
        for (class_8786<?> entry : recipes) {
            if (entry.comp_1933().getType() == type && ((class_1860<I>) entry.comp_1933()).method_8115(input, world)) {
                return Optional.of((class_8786<T>) entry);
            }
        }
        return Optional.empty();
    }
}
