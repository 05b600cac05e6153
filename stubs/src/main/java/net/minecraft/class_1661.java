// Stand-in for Minecraft 1.21.11's PlayerInventory (net.minecraft.entity.player.PlayerInventory): 36 slots, the
// selected one in the main hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    private final class_1799[] slots = new class_1799[36];
    public int selectedSlot;

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    @Override
    public int method_5439() {
        return slots.length;
    }

    public void setStack(int slot, class_1799 stack) {
        slots[slot] = stack;
    }
}
