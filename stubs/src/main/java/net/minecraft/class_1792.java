// Stand-in for Minecraft 1.21.11's Item (net.minecraft.item.Item): its settings and the default bodies of the
// use hooks, which a mod overrides or mixes into.
package net.minecraft;

public class class_1792 implements class_1935 {
    final int maxCount;
    final int maxDamage;
    final int enchantability;
    final float attackDamage;
    private final class_5321<class_1792> key;

    public class_1792(class_1792.class_1793 settings) {
        maxCount = settings.maxCount;
        maxDamage = settings.maxDamage;
        enchantability = settings.enchantability;
        attackDamage = settings.attackDamage;
        key = settings.key;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        return false;
    }

    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    @Override
    public String toString() {
        // An item with no key prints as a plain object here, while the game's item constructor
        // requires the key in its settings and throws without it.
        return key == null ? super.toString() : key.method_29177().toString();
    }

    public static class class_1793 {
        private int maxCount = 64;
        private int maxDamage;
        private int enchantability;
        private float attackDamage = 1.0F;
        private class_5321<class_1792> key;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** A damageable item stacks to one. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1793 method_61649(int enchantability) {
            this.enchantability = enchantability;
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        /** Damage of a player's attack with this item in hand; the game gets it from attribute modifiers. */
        public class_1793 attackDamage(float attackDamage) {
            this.attackDamage = attackDamage;
            return this;
        }
    }
}
