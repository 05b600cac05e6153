// Stand-in for Minecraft 1.21.11's RecipeSerializer (net.minecraft.recipe.RecipeSerializer): builds a recipe from
// its data file.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_1865<T extends class_1860<?>> {
    T read(JsonObject json);
}
