// Stand-in for Minecraft 1.21.11's ItemCooldownManager (net.minecraft.entity.player.ItemCooldownManager): cooldowns
// per item that run down with the player's ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> endTicks = new HashMap<>();
    private int tick;

    public boolean method_7904(class_1799 stack) {
        return getRemaining(stack) > 0;
    }

    public void method_62835(class_1799 stack, int duration) {
        endTicks.put(stack.method_7909(), tick + duration);
    }

    public int getRemaining(class_1799 stack) {
        return Math.max(0, endTicks.getOrDefault(stack.method_7909(), tick) - tick);
    }

    void tick() {
        tick++;
    }
}
