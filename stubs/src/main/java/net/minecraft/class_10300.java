// Stand-in for Minecraft 1.21.11's ShapedCraftingRecipeDisplay (net.minecraft.recipe.display).
package net.minecraft;

import java.util.List;

public record class_10300(int width, int height, List<class_10302> ingredients, class_10302 result, class_10302 craftingStation) implements class_10295 {
}
