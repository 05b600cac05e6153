// Stand-in for Minecraft 1.21.11's IngredientPlacement (net.minecraft.recipe.IngredientPlacement).
package net.minecraft;

import java.util.List;
import java.util.Optional;

/**
 * Keeps only the ingredient list, without the placement slot indices the game also holds.
 */
public final class class_9887 {
    static final class_9887 NONE = new class_9887(List.of());
    private final List<Optional<class_1856>> ingredients;

    private class_9887(List<Optional<class_1856>> ingredients) {
        this.ingredients = ingredients;
    }

    public static class_9887 method_61683(List<Optional<class_1856>> ingredients) {
        return new class_9887(ingredients);
    }

    public boolean method_61687() {
        return ingredients.isEmpty();
    }
}
