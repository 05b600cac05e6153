// Stand-in for Minecraft 1.21.11's CraftingRecipeCategory (net.minecraft.recipe.book.CraftingRecipeCategory).
package net.minecraft;

public enum class_7710 {
    BUILDING,
    REDSTONE,
    EQUIPMENT,
    MISC
}
