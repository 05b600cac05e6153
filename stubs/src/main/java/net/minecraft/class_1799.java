// Stand-in for Minecraft 1.21.11's ItemStack (net.minecraft.item.ItemStack): item, count, damage and enchantments.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private final class_9304 enchantments = new class_9304();
    /** An enchanted book's enchantments: stored, not applied. */
    private final class_9304 storedEnchantments = new class_9304();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return !method_7960() && tag.contains(item);
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7919() {
        return damage;
    }

    public int method_7936() {
        return item == null ? 0 : item.maxDamage;
    }

    /** Wears a damageable stack; at its max damage it breaks and the stack empties. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (method_7960() || method_7936() <= 0) {
            return;
        }
        // The full amount always lands here; the game first lets Unbreaking cancel points and
        // leaves players in creative unharmed.
        damage += amount;
        if (damage >= method_7936()) {
            method_7934(1);
            damage = 0;
        }
    }

    public class_9304 method_58657() {
        return enchantments;
    }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        enchantments.set(enchantment, level);
    }

    public class_9304 getStoredEnchantments() {
        return storedEnchantments;
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.enchantments.setAll(enchantments);
        copy.storedEnchantments.setAll(storedEnchantments);
        return copy;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item + (enchantments.isEmpty() ? "" : " " + enchantments) + (storedEnchantments.isEmpty() ? "" : " storing " + storedEnchantments);
    }
}
