// Stand-in for Minecraft 1.21.11's RecipeInput (net.minecraft.recipe.input.RecipeInput).
package net.minecraft;

public interface class_9695 {
}
