// Stand-in for Minecraft 1.21.11's LivingEntity (net.minecraft.entity.LivingEntity): health, hands, item use and
// knockback.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private float health = 20.0F;
    private int deathTicks;
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    private class_1268 activeHand = class_1268.field_5808;
    private class_1799 activeStack = class_1799.field_8037;
    private int useTimeLeft;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    /**
     * Fabric's ALLOW_DAMAGE is asked first. A hit lands only while field_6008 is 10 or less, and sets it to 20, so a
     * second hit in the same half second is ignored unless the attacker zeroes it.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805() || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount) || field_6008 > 10) {
            return false;
        }
        health = Math.max(0.0F, health - amount);
        field_6008 = 20;
        return true;
    }

    public void method_6005(double strength, double x, double z) {
        class_243 push = new class_243(x, 0.0D, z).method_1029().method_1021(strength);
        class_243 velocity = getVelocity();
        method_18800(velocity.field_1352 / 2.0D - push.field_1352, velocity.field_1351, velocity.field_1350 / 2.0D - push.field_1350);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : offHand;
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public class_1268 method_6058() {
        return activeHand;
    }

    public boolean isUsingItem() {
        return !activeStack.method_7960();
    }

    /** Starts using the stack in hand for its item's max use time. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && !isUsingItem()) {
            activeHand = hand;
            activeStack = stack;
            useTimeLeft = stack.method_7909().method_7881(stack, this);
        }
    }

    /** Releases the item in use: its onStoppedUsing gets the ticks left, then the use ends. */
    public void method_6075() {
        class_1799 stack = activeStack;
        activeStack = class_1799.field_8037;
        if (!stack.method_7960()) {
            stack.method_7909().method_7840(stack, world, this, useTimeLeft);
        }
        useTimeLeft = 0;
    }

    /** Each tick the item in use gets usageTick with the ticks left, then one tick is counted off. */
    @Override
    protected void tick() {
        if (field_6008 > 0) {
            field_6008--;
        }
        if (isUsingItem()) {
            activeStack.method_7909().method_7852(world, this, activeStack, useTimeLeft);
            useTimeLeft--;
        }
        // The dead lie 20 ticks before they are removed.
        if (health <= 0.0F && ++deathTicks >= 20) {
            method_31472();
        }
    }
}
