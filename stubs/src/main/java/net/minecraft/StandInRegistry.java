// Part of the Minecraft 1.21.11 stand-in: the one registry implementation behind class_2378.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInRegistry<T> implements class_7922<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

    public StandInRegistry(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    @Override
    public void add(class_2960 id, T value) {
        // Unlike vanilla registries, this one never freezes, so entries may be added at any time.
        if (entries.putIfAbsent(id, new class_6880.class_6883<>(class_5321.method_29179(key, id), value)) != null) {
            throw new IllegalStateException("Duplicate registration of " + id);
        }
    }

    @Override
    public T get(class_2960 id) {
        class_6880.class_6883<T> entry = entries.get(id);
        return entry == null ? null : entry.comp_349();
    }

    @Override
    public class_6880.class_6883<T> method_46747(class_5321<T> key) {
        class_6880.class_6883<T> entry = entries.get(key.method_29177());
        if (entry == null) {
            throw new IllegalStateException("Missing element " + key);
        }
        return entry;
    }
}
