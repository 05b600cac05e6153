// Stand-in for Minecraft 1.21.11's RecipeDisplay (net.minecraft.recipe.display.RecipeDisplay).
package net.minecraft;

public interface class_10295 {
}
