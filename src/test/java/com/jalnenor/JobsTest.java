/*
 * Runs each spell and recipe from start to finish on a fresh server from ModTestBase. A test puts
 * an enchanted item in the player's hand, then uses it or attacks, and advances server ticks. It
 * then checks health, display-entity counts, item wear, cooldowns and chat messages. Crafting goes
 * through the server's recipe manager via craft, which RulesTest also calls. Each zombie starts at
 * 20 health, and the damage figures below are traced through MagicHandler's formulas.
 */
package com.jalnenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnenor.magic.ModEnchantments;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3956;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8113;
import net.minecraft.class_9694;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** One test a job, each through the mod's own path from the player's input. */
class JobsTest extends ModTestBase {
    /**
     * A 3×3 grid read row by row, with empty stacks in both bottom corners.
     */
    static final List<class_1799> WAND_GRID = List.of(
            new class_1799(class_1802.field_8183), new class_1799(class_1802.field_8657), new class_1799(class_1802.field_49098),
            new class_1799(class_1802.field_8894), new class_1799(class_1802.field_27063), new class_1799(class_1802.field_49821),
            class_1799.field_8037, new class_1799(class_1802.field_8600), class_1799.field_8037);
    /**
     * Also read row by row, with one item in all four edge centres; RulesTest copies this grid and
     * swaps its last slot to build a wrong one.
     */
    static final List<class_1799> BOOK_GRID = List.of(
            new class_1799(class_1802.field_8183), new class_1799(class_1802.field_8287), new class_1799(class_1802.field_8543),
            new class_1799(class_1802.field_8287), new class_1799(class_1802.field_8657), new class_1799(class_1802.field_8287),
            new class_1799(class_1802.field_49098), new class_1799(class_1802.field_8287), new class_1799(class_1802.field_8449));

    /**
     * Returns the empty stack when no crafting recipe matches, so callers detect a refusal with
     * method_7960.
     */
    static class_1799 craft(MinecraftServer server, int width, List<class_1799> grid) {
        // The height is the list size divided by the width: 9 / 3 gives 3 rows, and 4 / 2 gives 2.
        class_9694 input = class_9694.method_59986(width, grid.size() / width, grid);
        // Only the first match is crafted, using the same world the tests play in and the server's
        // registries.
        return server.method_3772().method_8132(class_3956.field_17545, input, server.method_30002())
                .map(entry -> entry.comp_1933().method_8116(input, server.method_30611())).orElse(class_1799.field_8037);
    }

    @Test
    void startUpRegistersTheWandInTheToolsTabAndValidatesBothRecipes() {
        assertEquals(JalneNor.WAND, class_7923.field_41178.get(class_2960.method_60655("arcane_arsenal", "wand")));
        assertTrue(FabricItemGroupEntries.build(class_7706.field_41060).getDisplayStacks().stream().anyMatch(stack -> stack.method_31574(JalneNor.WAND)));
        // Standard error goes to a buffer while a second server starts, so the recipe validation
        // lines can be searched. The finally block restores it even if start throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            new MinecraftServer().start();
        } finally {
            System.setErr(err);
        }
        // The message supplier builds the whole log only when the assertion fails.
        assertTrue(log.toString().contains("Validated crafting recipe wand with"), log::toString);
        assertTrue(log.toString().contains("Validated crafting recipe random_enchantment_book with"), log::toString);
    }

    @Test
    void theWandGridCraftsAWand() {
        class_1799 result = craft(server, 3, WAND_GRID);
        assertTrue(result.method_31574(JalneNor.WAND));
        // 384 is the crafted wand's maximum damage.
        assertEquals(384, result.method_7936());
    }

    @Test
    void theBookGridCraftsABookOfOneOfTheFourEnchantments() {
        // Each enchantment's highest level, keyed by its id path. An id outside these four makes
        // get return null, and the unboxing then fails the test.
        Map<String, Integer> maxLevels = Map.of("rain_of_blades", 5, "laser_grid", 2, "domain_expansion", 3, "concentration", 5);
        class_1799 book = craft(server, 3, BOOK_GRID);
        assertTrue(book.method_31574(class_1802.field_8598));
        assertEquals(1, book.getStoredEnchantments().method_57534().size());
        class_6880<class_1887> entry = book.getStoredEnchantments().method_57534().iterator().next();
        int level = book.getStoredEnchantments().method_57536(entry);
        // Drops the namespace from the entry's text, which this test expects to begin with
        // arcane_arsenal:.
        String name = entry.toString().substring("arcane_arsenal:".length());
        assertTrue(level >= 1 && level <= maxLevels.get(name), entry + " " + level);
    }

    @Test
    void laserGridDamagesWhatIsInFrontThenCoolsDownAndWearsTheWand() {
        // At level 1, castLaserGrid deals 3·(1 + 1) = 6, which leaves 20 − 6 = 14.
        class_1642 zombie = zombieAt(0.0D, 6.0D);
        class_1799 wand = hold(JalneNor.WAND, ModEnchantments.LASER_GRID, 1);
        assertEquals(class_1269.field_21466, player.useItem(class_1268.field_5808));
        tick(31);
        assertEquals(14.0F, zombie.getHealth());
        // One cast wears the wand by one point.
        assertEquals(1, wand.method_7919());
        assertTrue(messages().contains("Laser Grid fired, cooling down"));
        // The cooldown is still on 28 ticks later and gone one tick after, which pins down the
        // exact tick it ends.
        tick(28);
        assertTrue(player.method_7357().method_7904(wand));
        tick(1);
        assertFalse(player.method_7357().method_7904(wand));
    }

    @Test
    void concentrationSummonsShardsForOneAmethystEach() {
        chargeConcentration();
        // Three shards cost three of the ten amethyst in slot 1, which leaves 7.
        assertEquals(3, count(class_8113.class_8122.class));
        assertEquals(7, player.method_31548().method_5438(1).method_7947());
        assertTrue(messages().contains("Summoned 3 shards (3/10)"));
    }

    @Test
    void theAttackKeyShootsAShardThatHurtsAndPushesBackWhatItMeets() {
        chargeConcentration();
        // The zombie is 30 blocks ahead on +z. The launched shard leaves 2 of the 3 displays and
        // takes 1 health, so 20 becomes 19.
        class_1642 zombie = zombieAt(0.0D, 30.0D);
        new class_310(new class_746(player)).pressAttackKey();
        tick(30);
        assertEquals(19.0F, zombie.getHealth());
        // A positive z velocity means the zombie was pushed further along +z, away from the player
        // at the origin.
        assertTrue(zombie.getVelocity().field_1350 > 0.0D, "knocked away from the shooter");
        assertEquals(2, count(class_8113.class_8122.class));
    }

    @Test
    void domainExpansionDamagesThoseInsideAndRefusesASecondCast() {
        class_1642 zombie = zombieAt(0.0D, 3.0D);
        hold(JalneNor.WAND, ModEnchantments.DOMAIN_EXPANSION, 1);
        player.useItem(class_1268.field_5808);
        // Once the 201 ticks are past, a second use must return the failure result, post the
        // message and leave the player not using the item.
        tick(201);
        assertEquals(class_1269.field_5814, player.useItem(class_1268.field_5808));
        assertTrue(messages().contains("A domain is already active"));
        assertFalse(player.isUsingItem());
        tick(10);
        // Only some loss is required, since the exact amount isn't fixed.
        assertTrue(zombie.getHealth() < 20.0F);
    }

    @Test
    void rainOfBladesDropsBladesOnTheAimedSpotThenCoolsDown() {
        float health = 0.0F;
        List<class_1642> zombies = new java.util.ArrayList<>();
        // Zombies 1 block apart cover the spread, so every blade strikes one: 4 blades of 3 at level 1.
        for (int x = -3; x <= 3; x++) {
            // The 7×7 patch around the aimed point (0, 8) is wider than the 1 + 1 = 2-block spread
            // at level 1.
            for (int z = 5; z <= 11; z++) {
                // castRainOfBlades casts its ray against block shapes only, so the ray lands on
                // this floor and not on a zombie.
                world.placeBlock(x, -1, z);
                zombies.add(zombieAt(x, z));
            }
        }
        class_1799 sword = hold(class_1802.field_8802, ModEnchantments.RAIN_OF_BLADES, 1);
        // The player is aimed again because each zombieAt call turned them toward the zombie it
        // had just placed.
        player.lookAt(new net.minecraft.class_243(0.0D, 0.0D, 8.0D));
        player.useItem(class_1268.field_5808);
        tick(101);
        // Releasing after the 101-tick hold casts the spell, and castRainOfBlades spawns 2 + 2·1 =
        // 4 blade displays.
        player.method_6075();
        assertEquals(4, count(class_8113.class_8122.class));
        // 30 ticks is a blade's full lifetime. Falling 10 blocks at 0.8 a tick, each blade reaches
        // a zombie well before that.
        tick(30);
        for (class_1642 zombie : zombies) {
            health += 20.0F - zombie.getHealth();
        }
        // Four blades at 2 + 1 = 3 each sum to 12, even if two hit the same zombie, because
        // tickBlades zeroes field_6008 before every hit.
        assertEquals(12.0F, health);
        assertEquals(1, sword.method_7919());
        // The cooldown is still on 29 ticks later and gone on the next tick.
        tick(29);
        assertTrue(player.method_7357().method_7904(sword));
        tick(1);
        assertFalse(player.method_7357().method_7904(sword));
    }

    @Test
    void aHitWithRainOfBladesFourDropsAPassiveBlade() {
        // At level 4, castPassiveBlade deals 2 + 4 = 6.
        hold(class_1802.field_8802, ModEnchantments.RAIN_OF_BLADES, 4);
        // The blade comes on a random half of the hits, so each try strikes a fresh zombie 7 with
        // the diamond sword; 64 misses in a row would be a 2^-64 chance.
        class_1642 zombie = null;
        // The loop stops once an item display exists, so zombie is left pointing at the one the
        // blade falls on.
        for (int hit = 0; hit < 64 && count(class_8113.class_8122.class) == 0; hit++) {
            // The zombies are 3 blocks apart along x, so a blade dropped over one can't touch its
            // neighbour.
            zombie = zombieAt(hit * 3.0D, 1.5D);
            player.attack(zombie);
        }
        tick(10);
        // The sword takes 20 − 7 = 13, and the blade's 6 then leaves 7.
        assertEquals(13.0F - 6.0F, zombie.getHealth());
    }

    /** Holds a Concentration I wand with 10 amethyst in the inventory through its 100-tick charge. */
    private void chargeConcentration() {
        hold(JalneNor.WAND, ModEnchantments.CONCENTRATION, 1);
        // Slot 1 holds the amethyst that the cast spends.
        player.method_31548().setStack(1, new class_1799(class_1802.field_27063, 10));
        player.useItem(class_1268.field_5808);
        tick(101);
    }
}
