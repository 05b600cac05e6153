// Stand-in for Minecraft 1.21.11's ShapedRecipe (net.minecraft.recipe.ShapedRecipe): a minecraft:crafting_shaped file
// (pattern, key, result) that matches a grid of exactly its size.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_1869 implements class_3955 {
    static final class_1865<class_1869> SERIALIZER = class_1869::new;
    private final int width;
    private final int height;
    private final List<Optional<class_1856>> ingredients = new ArrayList<>();
    private final class_1799 result;

    private class_1869(JsonObject json) {
        JsonArray pattern = json.getAsJsonArray("pattern");
        JsonObject key = json.getAsJsonObject("key");
        height = pattern.size();
        width = pattern.get(0).getAsString().length();
        for (int row = 0; row < height; row++) {
            for (char symbol : pattern.get(row).getAsString().toCharArray()) {
                // Each key entry must be a single item id string here; the game also accepts tags
                // and lists of items.
                ingredients.add(symbol == ' ' ? Optional.empty() : Optional.of(class_1856.method_8101(item(key.get(String.valueOf(symbol)).getAsString()))));
            }
        }
        JsonObject resultJson = json.getAsJsonObject("result");
        result = new class_1799(item(resultJson.get("id").getAsString()), resultJson.has("count") ? resultJson.get("count").getAsInt() : 1);
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.get(class_2960.parse(id));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        return item;
    }

    @Override
    public boolean method_8115(class_9694 input, class_1937 world) {
        // Only a grid of exactly the pattern's size matches, and never its mirror image; the game
        // first trims the grid to its filled area and also accepts the mirrored pattern.
        if (input.method_59991() != width || input.method_59992() != height) {
            return false;
        }
        for (int slot = 0; slot < ingredients.size(); slot++) {
            class_1799 stack = input.stacks.get(slot);
            if (!ingredients.get(slot).map(ingredient -> ingredient.test(stack)).orElse(stack.method_7960())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_8116(class_9694 input, class_7225.class_7874 registries) {
        return result.method_7972();
    }

    @Override
    public class_1865<class_1869> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_9887 method_61671() {
        return class_9887.method_61683(ingredients);
    }

    @Override
    public List<class_10295> method_64664() {
        return List.of(new class_10300(width, height, ingredients.stream().map(class_1856::method_64980).toList(),
                new class_10302.class_10306(result.method_7909()), new class_10302.class_10306(class_1802.field_8465)));
    }
}
