/*
 * Implements hold-to-charge casting for a wand that carries up to three spell enchantments. Using
 * the wand starts continuous use only if the stack has one of those enchantments and neither a
 * cooldown nor an active domain blocks it. Each tick of use then counts charge, and on the exact
 * threshold tick one spell fires. Domain expansion outranks concentration, which outranks the
 * laser grid, and the winning spell sets the charge length, the progress message and the cost
 * applied when it fires.
 */
package com.jalnenor.item;

import com.jalnenor.magic.ConcentrationHandler;
import com.jalnenor.magic.DomainExpansionHandler;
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

public final class WandItem extends class_1792 {
	/**
	 * With a 30-tick charge, the 20-tick progress message fires only once, at 66 percent.
	 */
	public static final int LASER_CHARGE_TICKS = 30;
	/**
	 * method_7836 refuses to start use while this cooldown runs on the stack.
	 */
	public static final int LASER_COOLDOWN_TICKS = 30;
	/**
	 * usedTicks is derived from this value: a remaining count of 71970 gives 30, the laser
	 * threshold.
	 */
	private static final int MAX_USE_TICKS = 72000;

	public WandItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		int laserLevel = MagicHandler.getEnchantmentLevel(stack, ModEnchantments.LASER_GRID, user);
		int domainLevel = MagicHandler.getEnchantmentLevel(stack, ModEnchantments.DOMAIN_EXPANSION, user);
		int concentrationLevel = MagicHandler.getEnchantmentLevel(stack, ModEnchantments.CONCENTRATION, user);
		// Without any of the three enchantments, the method returns field_5811 and use never
		// starts.
		if (laserLevel <= 0 && domainLevel <= 0 && concentrationLevel <= 0) return class_1269.field_5811;
		// Only a wand that has domain expansion is blocked by an active domain. The message is
		// skipped when world.method_8608() is true.
		if (domainLevel > 0 && DomainExpansionHandler.hasActiveDomain(user)) {
			if (!world.method_8608()) user.method_7353(class_2561.method_43471("message.arcane_arsenal.domain_active"), true);
			return class_1269.field_5814;
		}
		// A stack on cooldown, for example after a laser cast, cannot start charging.
		if (user.method_7357().method_7904(stack)) return class_1269.field_5814;
		// Starting use is what makes method_7852 run on each tick while the wand is held.
		user.method_6019(hand);
		return class_1269.field_21466;
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		return MAX_USE_TICKS;
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8953;
	}

	@Override
	public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
		// The tick is ignored unless both the world and the user are server-side types.
		if (!(world instanceof class_3218 serverWorld) || !(user instanceof class_3222 player)) return;
		// For example, after 40 held ticks the remaining count is 71960, so usedTicks is 40.
		int usedTicks = method_7881(stack, user) - remainingUseTicks;
		int domainLevel = MagicHandler.getEnchantmentLevel(stack, ModEnchantments.DOMAIN_EXPANSION, player);
		boolean domain = domainLevel > 0;
		int concentrationLevel = MagicHandler.getEnchantmentLevel(stack, ModEnchantments.CONCENTRATION, player);
		boolean concentration = !domain && concentrationLevel > 0;
		// Domain expansion takes priority over concentration, which takes priority over the laser grid.
		int chargeTicks = domain ? DomainExpansionHandler.CHARGE_TICKS : concentration ? ConcentrationHandler.CHARGE_TICKS : LASER_CHARGE_TICKS;
		// The final flag is true only for the laser grid. Concentration layers its own effects on
		// top of these.
		MagicHandler.spawnChargeEffects(serverWorld, player, usedTicks, chargeTicks, !domain && !concentration);
		if (concentration) ConcentrationHandler.spawnChargeEffects(serverWorld, player, usedTicks);
		// Progress appears every 20 ticks, strictly before the threshold. A 60-tick charge would
		// report at ticks 20 and 40, giving 33 and 66 percent.
		if (usedTicks > 0 && usedTicks % 20 == 0 && usedTicks < chargeTicks) {
			int percent = usedTicks * 100 / chargeTicks;
			String message = domain ? "message.arcane_arsenal.domain_charging" : concentration ? "message.arcane_arsenal.concentration_charging" : "message.arcane_arsenal.laser_charging";
			player.method_7353(class_2561.method_43469(message, percent), true);
		}
		// The spell fires on exactly one tick, because usedTicks only grows. Ticks after the
		// threshold do nothing.
		if (usedTicks != chargeTicks) return;
		if (domain) {
			DomainExpansionHandler.cast(serverWorld, player, domainLevel);
			// A domain cast passes 5 to method_7970 and sets no cooldown here.
			stack.method_7970(5, player, player.method_6058().method_73186());
		} else if (concentration) {
			int summoned = ConcentrationHandler.cast(serverWorld, player, concentrationLevel);
			// method_7970 is called only when cast reports a positive summon count.
			if (summoned > 0) stack.method_7970(1, player, player.method_6058().method_73186());
		} else {
			int laserLevel = MagicHandler.getEnchantmentLevel(stack, ModEnchantments.LASER_GRID, player);
			// The level is capped at 2, so higher levels cast the same as level 2.
			MagicHandler.castLaserGrid(serverWorld, player, Math.min(2, laserLevel));
			player.method_7357().method_62835(stack, LASER_COOLDOWN_TICKS);
			stack.method_7970(1, player, player.method_6058().method_73186());
			player.method_7353(class_2561.method_43471("message.arcane_arsenal.laser_cooldown"), true);
		}
		// Called after whichever spell branch fired, which ends this charge cycle.
		player.method_6075();
	}

}
