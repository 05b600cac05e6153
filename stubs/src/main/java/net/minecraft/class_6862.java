// Stand-in for Minecraft 1.21.11's TagKey (net.minecraft.registry.tag.TagKey), holding the values bound to it.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_6862<T> {
    private final Set<T> values = new HashSet<>();

    boolean contains(T value) {
        return values.contains(value);
    }

    void add(T value) {
        values.add(value);
    }
}
