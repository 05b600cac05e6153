/*
 * A class_1852 crafting recipe that accepts one exact 3x3 layout. Crafting returns a stack holding
 * one randomly chosen ModEnchantments entry at a random level. matches checks each slot directly.
 * INGREDIENTS repeats the same layout only for placement and display, so the two must be edited
 * together. The method_8116 and method_8115 overrides delegate to craft and matches.
 */
package com.jalnenor.recipe;

import com.jalnenor.JalneNor;
import com.jalnenor.magic.ModEnchantments;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_10295;
import net.minecraft.class_10300;
import net.minecraft.class_10302;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_7924;
import net.minecraft.class_9694;
import net.minecraft.class_9887;

public final class RandomEnchantmentBookRecipe extends class_1852 {
    /**
     * Row-major order, top-left first, to match the (x, y) checks in matches: indices 0-2 are row
     * y=0. field_8287 fills all four edge-centre slots (indices 1, 3, 5, 7).
     */
    private static final List<Optional<class_1856>> INGREDIENTS = List.of(
            ingredient(class_1802.field_8183),
            ingredient(class_1802.field_8287),
            ingredient(class_1802.field_8543),
            ingredient(class_1802.field_8287),
            ingredient(class_1802.field_8657),
            ingredient(class_1802.field_8287),
            ingredient(class_1802.field_49098),
            ingredient(class_1802.field_8287),
            ingredient(class_1802.field_8449)
    );
    private static final class_9887 PLACEMENT = class_9887.method_61683(INGREDIENTS);
    /**
     * A 3x3 grid built from the same ingredients. The display uses two fixed items rather than the
     * random output that craft produces.
     */
    private static final List<class_10295> DISPLAYS = List.of(new class_10300(
            3,
            3,
            INGREDIENTS.stream().map(class_1856::method_64980).toList(),
            new class_10302.class_10306(class_1802.field_8598),
            new class_10302.class_10306(class_1802.field_8465)
    ));

    public RandomEnchantmentBookRecipe(class_7710 category) {
        super(category);
    }

    public boolean matches(class_9694 input, class_1937 world) {
        // Any other width or height is rejected. Each slot is then compared by item alone at its
        // fixed position, so no shifted or mirrored layout matches.
        if (input.method_59991() != 3 || input.method_59992() != 3) {
            return false;
        }
        return is(input, 0, 0, class_1802.field_8183)
                && is(input, 1, 0, class_1802.field_8287)
                && is(input, 2, 0, class_1802.field_8543)
                && is(input, 0, 1, class_1802.field_8287)
                && is(input, 1, 1, class_1802.field_8657)
                && is(input, 2, 1, class_1802.field_8287)
                && is(input, 0, 2, class_1802.field_49098)
                && is(input, 1, 2, class_1802.field_8287)
                && is(input, 2, 2, class_1802.field_8449);
    }

    public class_1799 craft(class_9694 input, class_7225.class_7874 registries) {
        // A new random source is created on every craft.
        class_5819 random = class_5819.method_43047();
        // method_43048(4) yields 0-3, so each of the four enchantments has a one-in-four chance;
        // the default arm covers 3.
        class_5321<class_1887> enchantmentKey = switch (random.method_43048(4)) {
            case 0 -> ModEnchantments.RAIN_OF_BLADES;
            case 1 -> ModEnchantments.LASER_GRID;
            case 2 -> ModEnchantments.DOMAIN_EXPANSION;
            default -> ModEnchantments.CONCENTRATION;
        };

        class_6880<class_1887> enchantment = registries.method_46762(class_7924.field_41265).method_46747(enchantmentKey);
        // The level is at least 1. For example, if method_8183 returns 3, method_43048(3) gives
        // 0-2, so the level is 1-3.
        int level = 1 + random.method_43048(enchantment.comp_349().method_8183());
        return class_1890.method_61711(new class_1889(enchantment, level));
    }

    @Override
    public class_1865<? extends class_1852> method_8119() {
        return JalneNor.RANDOM_ENCHANTMENT_BOOK_RECIPE;
    }

    @Override
    public boolean method_8118() {
        return false;
    }

    @Override
    public class_9887 method_61671() {
        return PLACEMENT;
    }

    @Override
    public List<class_10295> method_64664() {
        return DISPLAYS;
    }

    /**
     * Wraps each item as a present Optional, the form that the placement list needs.
     */
    private static Optional<class_1856> ingredient(class_1792 item) {
        return Optional.of(class_1856.method_8101(item));
    }

    private static boolean is(class_9694 input, int x, int y, class_1792 item) {
        return input.method_59985(x, y).method_31574(item);
    }

    @Override
    public class_1799 method_8116(class_9694 input, class_7225.class_7874 registries) {
        return craft(input, registries);
    }

    @Override
    public boolean method_8115(class_9694 input, class_1937 world) {
        return matches(input, world);
    }
}
