/*
 * Checks the edge cases behind the flows in JobsTest. These cover recipe refusals, the shard cap
 * and amethyst cost, the domain's barrier and closing burst, casts that are refused or cancelled,
 * a wall stopping the laser, and enchantment reads with no user. Some tests call
 * ConcentrationHandler.cast or DomainExpansionHandler.cast directly and skip the charge. Others go
 * through useItem and ticks, as a player would.
 */
package com.jalnenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnenor.magic.ConcentrationHandler;
import com.jalnenor.magic.DomainExpansionHandler;
import com.jalnenor.magic.MagicHandler;
import com.jalnenor.magic.ModEnchantments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1642;
import net.minecraft.class_1680;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_243;
import net.minecraft.class_8113;

import org.junit.jupiter.api.Test;

/** The rules, branches and refusals the jobs rest on. */
class RulesTest extends ModTestBase {
    @Test
    void theBookRecipeRefusesASmallerOrWrongGrid() {
        // The first four book slots as a 2×2 grid match nothing, and neither does the full grid
        // with its last slot swapped.
        assertTrue(JobsTest.craft(server, 2, JobsTest.BOOK_GRID.subList(0, 4)).method_7960());
        List<class_1799> wrong = new ArrayList<>(JobsTest.BOOK_GRID);
        wrong.set(8, new class_1799(class_1802.field_8600));
        assertTrue(JobsTest.craft(server, 3, wrong).method_7960());
    }

    @Test
    void concentrationCapsOrbitingShardsAndALaunchedShardFreesItsSlot() {
        hold(JalneNor.WAND, ModEnchantments.CONCENTRATION, 1);
        player.method_31548().setStack(1, new class_1799(class_1802.field_27063, 20));
        List<Integer> summoned = new ArrayList<>();
        for (int cast = 0; cast < 5; cast++) {
            summoned.add(ConcentrationHandler.cast(world, player, 1));
        }
        // At level 1 each cast adds 3 shards up to the cap of 10: 3 + 3 + 3 = 9, then 1, then 0.
        assertEquals(List.of(3, 3, 3, 1, 0), summoned);
        assertTrue(messages().contains("Concentration is full: 10 shards"));
        // Launching one shard frees one slot, so the next cast adds exactly 1.
        assertTrue(ConcentrationHandler.shootShard(player));
        assertEquals(1, ConcentrationHandler.cast(world, player, 1));
    }

    @Test
    void concentrationNeedsAmethystAndClampsItsLevel() {
        // With no amethyst in the inventory, nothing is summoned.
        assertEquals(0, ConcentrationHandler.cast(world, player, 1));
        assertTrue(messages().contains("Concentration needs amethyst shards"));
        player.method_31548().setStack(1, new class_1799(class_1802.field_27063, 20));
        // A level of 9 is clamped, and with 20 amethyst the cast summons 7.
        assertEquals(7, ConcentrationHandler.cast(world, player, 9));
    }

    @Test
    void theDomainBarrierHoldsTheTrappedInTheRestOutAndCancelsHitsAndProjectiles() {
        // One zombie starts 3 blocks ahead, and the other starts 9 blocks behind the player.
        class_1642 trapped = zombieAt(0.0D, 3.0D);
        class_1642 outsider = zombieAt(0.0D, -9.0D);
        DomainExpansionHandler.cast(world, player, 1);
        tick(20);
        // After 20 ticks both zombies are moved across the edge, the trapped one out to 7 and the
        // outsider in to 4.
        trapped.method_5814(0.0D, 0.0D, 7.0D);
        outsider.method_5814(0.0D, 0.0D, -4.0D);
        class_1680 snowball = new class_1680(world, 1.0D, 1.0D, 1.0D, class_1799.field_8037);
        world.method_8649(snowball);
        tick(1);
        // After one tick both sit 0.55 from a radius of 6, the trapped one at 5.45 and the
        // outsider at 6.55.
        assertEquals(5.45D, distanceFromCentre(trapped), 1.0E-6D);
        assertEquals(6.55D, distanceFromCentre(outsider), 1.0E-6D);
        assertTrue(snowball.method_31481());
        // field_6008 is zeroed, as the laser and blade code do before damage, so the hurt timer
        // can't be what refuses the attack.
        trapped.field_6008 = 0;
        assertFalse(player.attack(trapped));
    }

    @Test
    void theDomainEndsInABurstThatHitsEveryoneInRange() {
        // The bystander stands 12 blocks ahead. It is untouched for 119 ticks and loses 12 on the
        // 120th.
        class_1642 bystander = zombieAt(0.0D, 12.0D);
        DomainExpansionHandler.cast(world, player, 1);
        tick(119);
        assertEquals(20.0F, bystander.getHealth());
        tick(1);
        assertEquals(8.0F, bystander.getHealth());
        // The burst leaves 72 displays of this type, and all are gone within 14 more ticks.
        assertEquals(72, count(class_8113.class_8115.class));
        assertFalse(DomainExpansionHandler.hasActiveDomain(player));
        tick(14);
        assertEquals(0, count(class_8113.class_8115.class));
    }

    @Test
    void aRainSwordAimedAtNothingOrReleasedEarlyCastsNothing() {
        class_1799 sword = hold(class_1802.field_8802, ModEnchantments.RAIN_OF_BLADES, 1);
        // No block lies at (0, −1, 8), so the aim ray hits nothing. castRainOfBlades then returns
        // false, with no blades, no cooldown and no wear.
        player.lookAt(new class_243(0.0D, 0.0D, 8.0D));
        player.useItem(class_1268.field_5808);
        tick(101);
        player.method_6075();
        assertEquals(0, count(class_8113.class_8122.class));
        assertFalse(player.method_7357().method_7904(sword));
        assertEquals(0, sword.method_7919());

        // With the block placed, releasing after only 50 ticks cancels the cast.
        world.placeBlock(0, -1, 8);
        player.useItem(class_1268.field_5808);
        tick(50);
        player.method_6075();
        assertEquals(0, count(class_8113.class_8122.class));
        assertFalse(player.method_7357().method_7904(sword));
        assertTrue(messages().contains("Rain of Blades cancelled: released too early"));
    }

    @Test
    void theWandPassesWithoutASpellAndFailsOnCooldown() {
        player.setStackInHand(class_1268.field_5808, new class_1799(JalneNor.WAND));
        // A wand with no spell enchantment returns the pass result.
        assertEquals(class_1269.field_5811, player.useItem(class_1268.field_5808));
        hold(JalneNor.WAND, ModEnchantments.LASER_GRID, 1);
        player.useItem(class_1268.field_5808);
        tick(31);
        // Straight after the laser fires, a second use fails and doesn't start using the item.
        assertEquals(class_1269.field_5814, player.useItem(class_1268.field_5808));
        assertFalse(player.isUsingItem());
    }

    @Test
    void theLaserStopsAtTheFirstBlock() {
        class_1642 zombie = zombieAt(0.0D, 6.0D);
        // A wall 5 wide and 4 high stands at z 3, between the player and the zombie at z 6.
        for (int x = -2; x <= 2; x++) {
            for (int y = 0; y <= 3; y++) {
                world.placeBlock(x, y, 3);
            }
        }
        // Level 2 fires a 5×5 grid spread 1.2 blocks either side of the eyes. Every beam stays
        // inside the wall and ends at z 3, so the zombie keeps its 20 health.
        hold(JalneNor.WAND, ModEnchantments.LASER_GRID, 2);
        player.useItem(class_1268.field_5808);
        tick(31);
        assertEquals(20.0F, zombie.getHealth());
    }

    @Test
    void enchantmentLevelsComeFromTheStackAloneWhenThereIsNoUser() {
        class_1799 sword = hold(class_1802.field_8802, ModEnchantments.RAIN_OF_BLADES, 3);
        // A null user is accepted because only the stack is read, and a key missing from the stack
        // gives 0.
        assertEquals(3, MagicHandler.getEnchantmentLevel(sword, ModEnchantments.RAIN_OF_BLADES, null));
        assertEquals(0, MagicHandler.getEnchantmentLevel(sword, ModEnchantments.LASER_GRID, null));
        // ItemMixin's use-action hook has no user to pass.
        assertEquals(class_1839.field_8951, sword.method_7909().method_7853(sword));
        // A plain stack of another item gives field_8952 instead.
        assertEquals(class_1839.field_8952, class_1802.field_8371.method_7853(new class_1799(class_1802.field_8371)));
    }

    private static double distanceFromCentre(class_1297 entity) {
        // Measures from the body's mid-height point to (0, 0.9, 0).
        return new class_243(entity.method_23317(), entity.method_23323(0.5D), entity.method_23321()).method_1022(new class_243(0.0D, 0.9D, 0.0D));
    }
}
