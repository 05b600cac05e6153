// Stand-in for Minecraft 1.21.11's PlayerEntity (net.minecraft.entity.player.PlayerEntity): inventory, messages kept
// for the host to read, cooldowns and attacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory;
    private final class_1796 cooldowns = new class_1796();
    private final List<class_2561> messages = new ArrayList<>();

    protected class_1657(class_1937 world, class_1661 inventory) {
        super(class_1299.PLAYER, world);
        this.inventory = inventory;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    /**
     * overlay is ignored, so every message goes into the one list; the game shows overlay messages
     * above the hotbar instead of in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public List<class_2561> getMessages() {
        return messages;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.selectedSlot);
    }

    @Override
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.setStack(inventory.selectedSlot, stack);
        } else {
            super.setStackInHand(hand, stack);
        }
    }

    @Override
    protected float getEyeHeight() {
        return 1.62F;
    }

    /** Strikes target with the main-hand item; only a hit that lands calls the item's postHit. */
    public boolean attack(class_1309 target) {
        class_1799 stack = method_6047();
        // Damage is the item's fixed attackDamage, or 1 bare-handed; the game also scales it by
        // the attack cooldown and adds critical and enchantment bonuses.
        float damage = stack.method_7960() ? 1.0F : stack.method_7909().attackDamage;
        if (!target.method_64397((class_3218) world, world.method_48963().method_48802(this), damage)) {
            return false;
        }
        if (!stack.method_7960()) {
            stack.method_7909().method_7873(stack, target, this);
        }
        return true;
    }

    @Override
    protected void tick() {
        super.tick();
        cooldowns.tick();
    }
}
