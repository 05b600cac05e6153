// Stand-in for Minecraft 1.21.11's SpecialCraftingRecipe (net.minecraft.recipe.SpecialCraftingRecipe): hidden from
// the recipe book and not placeable unless a subclass says otherwise. The names of the serializer's nested factory
// are not in minecraft-names.md.
package net.minecraft;

import com.google.gson.JsonObject;

public abstract class class_1852 implements class_3955 {
    private final class_7710 category;

    public class_1852(class_7710 category) {
        this.category = category;
    }

    @Override
    public boolean method_8118() {
        return true;
    }

    @Override
    public class_9887 method_61671() {
        return class_9887.NONE;
    }

    @Override
    public abstract class_1865<? extends class_1852> method_8119();

    public static class class_1866<T extends class_1852> implements class_1865<T> {
        private final class_1866.class_7709<T> factory;

        public class_1866(class_1866.class_7709<T> factory) {
            this.factory = factory;
        }

        /** The file's "category", misc when it has none. */
        @Override
        public T read(JsonObject json) {
            return factory.create(class_7710.valueOf(json.has("category") ? json.get("category").getAsString().toUpperCase() : "MISC"));
        }

        @FunctionalInterface
        public interface class_7709<T extends class_1852> {
            T create(class_7710 category);
        }
    }
}
