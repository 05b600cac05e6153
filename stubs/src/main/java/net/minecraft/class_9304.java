// Stand-in for Minecraft 1.21.11's ItemEnchantmentsComponent (net.minecraft.component.type.ItemEnchantmentsComponent).
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Mutable through package-private set and setAll, unlike the game's immutable component.
 */
public final class class_9304 {
    private final Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();

    public Set<class_6880<class_1887>> method_57534() {
        return Collections.unmodifiableSet(levels.keySet());
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    void set(class_6880<class_1887> enchantment, int level) {
        levels.put(enchantment, level);
    }

    void setAll(class_9304 other) {
        levels.putAll(other.levels);
    }

    boolean isEmpty() {
        return levels.isEmpty();
    }

    @Override
    public String toString() {
        return levels.toString();
    }
}
