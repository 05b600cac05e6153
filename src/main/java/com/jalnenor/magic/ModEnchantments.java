/*
 * Defines four public registry keys in the class_7924.field_41265 registry, each built by key from
 * a path.
 */
package com.jalnenor.magic;

import com.jalnenor.JalneNor;

import net.minecraft.class_1887;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class ModEnchantments {
    public static final class_5321<class_1887> RAIN_OF_BLADES = key("rain_of_blades");
    public static final class_5321<class_1887> LASER_GRID = key("laser_grid");
    public static final class_5321<class_1887> DOMAIN_EXPANSION = key("domain_expansion");
    public static final class_5321<class_1887> CONCENTRATION = key("concentration");

    private ModEnchantments() {
    }

    /**
     * JalneNor.id supplies the identifier for the given path, so all four keys share the same
     * namespace.
     */
    private static class_5321<class_1887> key(String path) {
        return class_5321.method_29179(class_7924.field_41265, JalneNor.id(path));
    }
}
