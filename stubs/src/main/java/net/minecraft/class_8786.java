// Stand-in for Minecraft 1.21.11's RecipeEntry (net.minecraft.recipe.RecipeEntry).
package net.minecraft;

public record class_8786<T extends class_1860<?>>(class_5321<class_1860<?>> comp_1932, T comp_1933) {
}
