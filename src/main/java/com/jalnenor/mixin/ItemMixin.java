/*
 * Turns class_1792 items into a charge-and-release spell when the stack carries the
 * class_3489.field_42611 tag and has RAIN_OF_BLADES. The use hook starts a hold, and the
 * max-use-time and use-action hooks make that hold long-lived. While the item is held, the tick
 * hook runs effects and progress messages on the server. On release, the spell is cast only after
 * RAIN_CHARGE_TICKS of holding. A separate after-hit hook adds passive blades at level 4 and
 * above.
 */
package com.jalnenor.mixin;

import com.jalnenor.magic.MagicHandler;
import com.jalnenor.magic.ModEnchantments;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3489;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
public abstract class ItemMixin {
    /**
     * Ticks of holding needed before release casts, and the exact tick when the ready message is
     * sent.
     */
    private static final int RAIN_CHARGE_TICKS = 100;
    /**
     * Reported as the use length, so remainingUseTicks counts down from this value. For example,
     * remaining 71900 gives 72000 - 71900 = 100 ticks held.
     */
    private static final int MAX_USE_TICKS = 72000;

    /**
     * For a rain sword, this replaces the normal use handling. While on cooldown it returns
     * field_5814 without starting a hold. Otherwise it starts using the hand via method_6019 and
     * returns field_21466. Any other stack falls through to the item's own logic.
     */
    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true)
    private void jalneNor$beginRainCharge(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1799 stack = user.method_5998(hand);
        if (!isRainSword(stack, user)) {
            return;
        }
        if (user.method_7357().method_7904(stack)) {
            cir.setReturnValue(class_1269.field_5814);
            return;
        }
        user.method_6019(hand);
        cir.setReturnValue(class_1269.field_21466);
    }

    @Inject(method = "method_7881", at = @At("HEAD"), cancellable = true)
    private void jalneNor$rainMaxUseTime(class_1799 stack, class_1309 user, CallbackInfoReturnable<Integer> cir) {
        if (isRainSword(stack, user)) {
            cir.setReturnValue(MAX_USE_TICKS);
        }
    }

    @Inject(method = "method_7853", at = @At("HEAD"), cancellable = true)
    private void jalneNor$rainUseAction(class_1799 stack, CallbackInfoReturnable<class_1839> cir) {
        if (isRainSword(stack, null)) {
            cir.setReturnValue(class_1839.field_8951);
        }
    }

    /**
     * Only runs for a class_3222 user in a class_3218 world. With a charge of 100, progress
     * messages go out at 20, 40, 60 and 80 ticks held, and the ready message at exactly 100. Later
     * ticks send no message, but effects keep spawning.
     */
    @Inject(method = "method_7852", at = @At("HEAD"))
    private void jalneNor$rainChargeTick(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks, CallbackInfo ci) {
        if (!(world instanceof class_3218 serverWorld) || !(user instanceof class_3222 player) || !isRainSword(stack, user)) {
            return;
        }
        int usedTicks = MAX_USE_TICKS - remainingUseTicks;
        MagicHandler.spawnChargeEffects(serverWorld, player, usedTicks, RAIN_CHARGE_TICKS, false);
        if (usedTicks > 0 && usedTicks % 20 == 0 && usedTicks < RAIN_CHARGE_TICKS) {
            player.method_7353(class_2561.method_43469("message.arcane_arsenal.rain_charging", usedTicks), true);
        } else if (usedTicks == RAIN_CHARGE_TICKS) {
            player.method_7353(class_2561.method_43471("message.arcane_arsenal.rain_ready"), true);
        }
    }

    /**
     * Injects at the head without cancelling, so the item's own release logic still runs
     * afterwards. A hold under 100 ticks only sends the cancel message. The 60-tick cooldown and 1
     * point of stack damage are applied only when castRainOfBlades returns true, so a failed cast
     * costs nothing.
     */
    @Inject(method = "method_7840", at = @At("HEAD"))
    private void jalneNor$releaseRain(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfoReturnable<Boolean> cir) {
        if (!(world instanceof class_3218 serverWorld) || !(user instanceof class_3222 player) || !isRainSword(stack, user)) {
            return;
        }
        int usedTicks = MAX_USE_TICKS - remainingUseTicks;
        if (usedTicks < RAIN_CHARGE_TICKS) {
            player.method_7353(class_2561.method_43471("message.arcane_arsenal.rain_cancelled"), true);
            return;
        }

        int level = MagicHandler.getEnchantmentLevel(stack, ModEnchantments.RAIN_OF_BLADES, player);
        if (MagicHandler.castRainOfBlades(serverWorld, player, level)) {
            player.method_7357().method_62835(stack, 60);
            stack.method_7970(1, player, player.method_6058().method_73186());
        }
    }

    /**
     * Runs after the hit itself. It needs a class_3222 attacker in a class_3218 world and a tagged
     * stack. Passive blades also require level 4 or more, and then only fire when
     * field_9229.method_43056() returns true.
     */
    @Inject(method = "method_7873", at = @At("TAIL"))
    private void jalneNor$passiveRainBlade(class_1799 stack, class_1309 target, class_1309 attacker, CallbackInfo ci) {
        if (!(attacker instanceof class_3222 player) || !(attacker.method_73183() instanceof class_3218 serverWorld) || !stack.method_31573(class_3489.field_42611)) {
            return;
        }
        int level = MagicHandler.getEnchantmentLevel(stack, ModEnchantments.RAIN_OF_BLADES, attacker);
        if (level >= 4 && serverWorld.field_9229.method_43056()) {
            MagicHandler.castPassiveBlade(serverWorld, player, target, level);
        }
    }

    /**
     * The tag is checked first, so getEnchantmentLevel is skipped for items without the tag; a
     * stack qualifies only with a level above zero.
     */
    private static boolean isRainSword(class_1799 stack, class_1309 user) {
        return stack.method_31573(class_3489.field_42611) && MagicHandler.getEnchantmentLevel(stack, ModEnchantments.RAIN_OF_BLADES, user) > 0;
    }
}
