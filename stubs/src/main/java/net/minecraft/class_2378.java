// Stand-in for Minecraft 1.21.11's Registry (net.minecraft.registry.Registry): ids to values, in order.
package net.minecraft;

public interface class_2378<T> extends class_7225.class_7226<T> {
    @SuppressWarnings("unchecked")
    static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T entry) {
        ((class_2378<Object>) registry).add(id, entry);
        return entry;
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        registry.add(key.method_29177(), entry);
        return entry;
    }

    void add(class_2960 id, T value);

    /** The value under id, or null. */
    T get(class_2960 id);
}
