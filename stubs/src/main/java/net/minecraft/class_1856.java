// Stand-in for Minecraft 1.21.11's Ingredient (net.minecraft.recipe.Ingredient): one item.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    /**
     * One item, where the game's Ingredient holds a list of items.
     */
    private final class_1792 item;

    private class_1856(class_1792 item) {
        this.item = item;
    }

    public static class_1856 method_8101(class_1935 item) {
        return new class_1856(item.method_8389());
    }

    public static class_10302 method_64980(Optional<class_1856> ingredient) {
        return ingredient.<class_10302>map(present -> new class_10302.class_10306(present.item)).orElse(class_10302.EMPTY);
    }

    @Override
    public boolean test(class_1799 stack) {
        return stack.method_31574(item);
    }
}
