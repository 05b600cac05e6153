// Stand-in for Minecraft 1.21.11's EnchantmentHelper (net.minecraft.enchantment.EnchantmentHelper).
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    public static class_9304 method_57532(class_1799 stack) {
        return stack.method_58657();
    }

    public static class_1799 method_61711(class_1889 entry) {
        class_1799 book = new class_1799(class_1802.field_8598);
        book.getStoredEnchantments().set(entry.enchantment(), entry.level());
        return book;
    }
}
