// Stand-in for Minecraft 1.21.11's RecipeType (net.minecraft.recipe.RecipeType).
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    class_3956<class_3955> field_17545 = new class_3956<>() {
        @Override
        public String toString() {
            return "crafting";
        }
    };
}
