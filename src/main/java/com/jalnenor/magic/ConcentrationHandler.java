/*
 * Keeps server-side state for amethyst shards that orbit their caster and can be fired one at a
 * time. cast takes one amethyst item per shard, spawns a display entity for each and records an
 * OrbitingShard in the shared SHARDS list. Each server tick, tick either moves an orbiting shard
 * along orbitPosition or moves a launched shard by its velocity, then checks a swept box for a hit
 * and removes the record once the shard shatters. shootShard switches the oldest idle shard to
 * launched, at most once per tick per player, and clear empties all state when the server stops.
 * initialize must run before any of this does work.
 */
package com.jalnenor.magic;

import com.jalnenor.JalneNor;
import com.jalnenor.mixin.DisplayEntityAccessor;
import com.jalnenor.mixin.ItemDisplayEntityAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4590;
import net.minecraft.class_5321;
import net.minecraft.class_5743;
import net.minecraft.class_8104;
import net.minecraft.class_811;
import net.minecraft.class_8113;
import net.minecraft.server.MinecraftServer;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Runtime engine for Concentration's orbiting amethyst shards.
 */
public final class ConcentrationHandler {
    /** Number of use ticks for a full charge. */
    public static final int CHARGE_TICKS = 100;

    /**
     * The golden angle, about 2.39996 radians (roughly 137.5 degrees). Offsetting each orbit index
     * by it keeps shards spread around the circle however many are summoned, without bunching.
     */
    private static final double GOLDEN_ANGLE = Math.PI * (3.0D - Math.sqrt(5.0D));
    /**
     * Single list shared by cast, shootShard, tick and clear, kept in insertion order. Because of
     * that order, shootShard's first match is the oldest idle shard. Records from every world and
     * owner live here together, so each lookup filters by world key and owner.
     */
    private static final List<OrbitingShard> SHARDS = new ArrayList<>();
    /**
     * Maps a player UUID to the tick of that player's last launch, so shootShard rejects a second
     * shot in the same tick. Only clear removes entries.
     */
    private static final Map<UUID, Integer> LAST_SHOT_TICKS = new HashMap<>();

    /** Amethyst-dust motes trailing the shards and the charge-up. */
    private static final class_5743 SHARD_TRAIL = new class_5743(0xB82CFF, 0xF6E9FF, 0.82F);
    /** Amethyst-block chips shed by the shards. */
    private static final class_2388 SHARD_FRAGMENT =
            new class_2388(class_2398.field_11217, class_2246.field_27159.method_9564());

    private ConcentrationHandler() {
    }

    /**
     * Registers the tick loop and the shutdown cleanup. It must be called exactly once, because
     * each extra call adds another listener and so another full tick pass per server tick.
     */
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(ConcentrationHandler::tick);
        ServerLifecycleEvents.SERVER_STOPPING.register(ConcentrationHandler::clear);
    }

    /**
     * Spawns the charge-up particles around the caster every third use tick;
     * the ring grows wider, denser and faster as the charge progresses.
     */
    public static void spawnChargeEffects(
            class_3218 world,
            class_3222 player,
            int usedTicks
    ) {
        // Effects fire only on use ticks 3, 6, … 99, which is 33 calls per charge. Tick 100 is not
        // a multiple of 3, so the full-charge tick itself draws nothing.
        if (usedTicks <= 0 || usedTicks > CHARGE_TICKS || usedTicks % 3 != 0) {
            return;
        }
        // Example: usedTicks 48 gives progress 0.48.
        double progress = Math.min(1.0D, usedTicks / (double) CHARGE_TICKS);

        class_243 centre = new class_243(
                player.method_23317(),
                player.method_23318() + 1.15D,
                player.method_23321()
        );
        // Continuing that example, progress 0.48 gives 2 + 2 = 4 points on a radius of 1.132. At
        // tick 99 it reaches 7 points on a radius of 1.591.
        int points = 2 + (int) (progress * 6);
        double radius = 0.7D + progress * 0.9D;
        // World time turns the ring at a steady 0.18 so it keeps turning between charges. The
        // charge's own spin rate grows from 0.18 to 0.30 per tick.
        double spin = world.method_75260() * 0.18D + usedTicks * (0.18D + progress * 0.12D);

        for (int index = 0; index < points; index++) {
            // Points are spaced evenly around the circle. The 1.7 factor on the height sine makes
            // neighbouring points bob out of step, and the bob amplitude rises from 0.20 to 0.65
            // with progress.
            double angle = spin + (Math.PI * 2.0D * index / points);
            double height = centre.field_1351 + Math.sin(angle * 1.7D) * (0.20D + progress * 0.45D);
            world.method_65096(
                    SHARD_TRAIL,
                    centre.field_1352 + Math.cos(angle) * radius,
                    height,
                    centre.field_1350 + Math.sin(angle) * radius,
                    1,
                    0.015D, 0.015D, 0.015D,
                    0.0D
            );
        }

        // Only ticks that are multiples of both 3 and 12 reach here (12, 24, … 96), giving 8 chip
        // bursts per charge. The spread widens with the ring radius.
        if (usedTicks % 12 == 0) {
            world.method_65096(
                    SHARD_FRAGMENT,
                    centre.field_1352,
                    centre.field_1351,
                    centre.field_1350,
                    2 + (int) (progress * 4),
                    radius * 0.45D,
                    0.50D,
                    radius * 0.45D,
                    0.03D
            );
        }
    }

    /**
     * Returns how many shards were summoned, and 0 when the cap is reached or no amethyst is held.
     * The level is clamped to 1..5 first. Example: level 3 allows 4 per cast and 18 in total; with
     * 16 active and 10 amethyst, room is 2, so 2 shards are summoned.
     */
    public static int cast(class_3218 world, class_3222 player, int wandLevel) {
        wandLevel = Math.max(1, Math.min(5, wandLevel));
        ConcentrationStats stats = ConcentrationStats.forLevel(wandLevel);
        // Only shards still orbiting in this world count toward the cap, so shards already fired
        // do not block a new cast.
        int active = countShards(world, player.method_5667());
        int room = stats.maximum() - active;
        if (room <= 0) {
            player.method_7353(class_2561.method_43469(
                    "message.arcane_arsenal.concentration_full",
                    stats.maximum()
            ), true);
            return 0;
        }
        int available = countAmethyst(player);
        if (available <= 0) {
            player.method_7353(class_2561.method_43471(
                    "message.arcane_arsenal.concentration_no_amethyst"
            ), true);
            return 0;
        }

        int summonCount = Math.min(stats.perCast(), Math.min(room, available));
        // Continues numbering from the highest index still tracked, launched shards included. A
        // new shard therefore never shares a ring slot with a tracked shard.
        int nextIndex = nextOrbitIndex(world, player.method_5667());
        int now = world.method_8503().method_3780();
        for (int index = 0; index < summonCount; index++) {
            // If taking an item fails partway, summonCount is cut back to the number of shards
            // actually created, so the message and return value match what exists.
            if (!consumeOneAmethyst(player)) {
                summonCount = index;
                break;
            }
            int orbitIndex = nextIndex + index;
            // The spawn point uses the same formula the tick loop uses for this tick, so the shard
            // does not jump on its first update.
            class_243 position = orbitPosition(player, orbitIndex, now);
            class_8113.class_8122 display = spawnShard(world, position, orbitIndex);
            SHARDS.add(new OrbitingShard(
                    world.method_27983(),
                    player.method_5667(),
                    display.method_5667(),
                    orbitIndex,
                    stats.damage(),
                    position
            ));
        }

        // This is reached only when the very first item could not be taken despite the earlier
        // count.
        if (summonCount <= 0) {
            player.method_7353(class_2561.method_43471(
                    "message.arcane_arsenal.concentration_no_amethyst"
            ), true);
            return 0;
        }

        int total = active + summonCount;
        player.method_7353(class_2561.method_43469(
                "message.arcane_arsenal.concentration_summoned",
                summonCount,
                total,
                stats.maximum()
        ), true);
        world.method_65096(
                SHARD_TRAIL,
                player.method_23317(),
                player.method_23318() + 1.2D,
                player.method_23321(),
                42,
                1.25D, 0.90D, 1.25D,
                0.04D
        );
        world.method_65096(
                SHARD_FRAGMENT,
                player.method_23317(),
                player.method_23318() + 1.2D,
                player.method_23321(),
                18,
                0.80D, 0.70D, 0.80D,
                0.12D
        );
        world.method_43128(
                null,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                class_3417.field_26945,
                class_3419.field_15248,
                1.25F,
                0.80F
        );
        world.method_43128(
                null,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                class_3417.field_14703,
                class_3419.field_15248,
                0.55F,
                1.75F
        );
        return summonCount;
    }

    /**
     * Launches the player's first orbiting amethyst shard toward the aiming
     * ray, at most once per server tick.
     */
    public static boolean shootShard(class_3222 player) {
        // Returns false when the player is not in a server world. Otherwise the pattern binds
        // world for the rest of the method.
        if (!(player.method_51469() instanceof class_3218 world)) {
            return false;
        }
        class_1799 wand = player.method_6047();
        // The player must hold the wand, and the wand must carry Concentration at level 1 or
        // higher.
        if (!wand.method_31574(JalneNor.WAND)
                || MagicHandler.getEnchantmentLevel(wand, ModEnchantments.CONCENTRATION, player) <= 0) {
            return false;
        }
        int now = world.method_8503().method_3780();
        // A missing entry defaults to -1, so a player's first shot is never blocked by this check.
        if (LAST_SHOT_TICKS.getOrDefault(player.method_5667(), -1) == now) {
            return false;
        }

        // Picks the first idle shard in list order, which is the oldest one summoned in this
        // world.
        OrbitingShard selected = null;
        for (OrbitingShard shard : SHARDS) {
            if (shard.worldKey().equals(world.method_27983())
                    && shard.ownerId().equals(player.method_5667())
                    && !shard.launched()) {
                selected = shard;
                break;
            }
        }
        if (selected == null) {
            player.method_7353(class_2561.method_43471(
                    "message.arcane_arsenal.concentration_no_shards"
            ), true);
            return false;
        }

        // Aims at a point 40 units along the look direction from the eye, rather than firing
        // parallel to the look, so shards at different orbit positions converge on the crosshair.
        class_243 aimPoint = player.method_33571().method_1019(
                player.method_5828(1.0F).method_1029().method_1021(40.0D)
        );
        // Speed is normalised to 1.25 units per tick. Over the 32-tick lifetime set below, that
        // gives about 40 units of travel, matching the aim distance.
        class_243 velocity = aimPoint.method_1020(selected.position())
                .method_1029()
                .method_1021(1.25D);
        // Setting a non-negative expiry tick is what makes launched() true, which moves the shard
        // from the orbit branch to tickLaunchedShard and out of countShards.
        selected.launch(velocity, now + 32);
        LAST_SHOT_TICKS.put(player.method_5667(), now);

        world.method_65096(
                SHARD_TRAIL,
                selected.position().field_1352,
                selected.position().field_1351,
                selected.position().field_1350,
                18,
                0.16D, 0.16D, 0.16D,
                0.06D
        );
        world.method_43128(
                null,
                selected.position().field_1352,
                selected.position().field_1351,
                selected.position().field_1350,
                class_3417.field_14600,
                class_3419.field_15248,
                0.80F,
                1.65F
        );
        world.method_43128(
                null,
                selected.position().field_1352,
                selected.position().field_1351,
                selected.position().field_1350,
                class_3417.field_26944,
                class_3419.field_15248,
                0.65F,
                1.20F
        );
        return true;
    }

    /**
     * Uses an explicit iterator so records can be removed while looping. The checks run in order:
     * missing world, missing or dead owner, missing display, launched flight, and finally orbit
     * movement with a hit test. Each removal happens in exactly one branch.
     */
    private static void tick(MinecraftServer server) {
        int now = server.method_3780();
        Iterator<OrbitingShard> iterator = SHARDS.iterator();
        while (iterator.hasNext()) {
            OrbitingShard shard = iterator.next();
            class_3218 world = server.method_3847(shard.worldKey());
            if (world == null) {
                iterator.remove();
                continue;
            }
            // If the owner is not found in the shard's world, the next check discards the display
            // and drops the record.
            class_1657 owner = world.method_18470(shard.ownerId());
            class_1297 display = world.method_66347(shard.entityId());
            if (owner == null || !owner.method_5805() || owner.method_31481()) {
                if (display != null) {
                    display.method_31472();
                }
                iterator.remove();
                continue;
            }
            // A display removed by something else drops the record silently, with no shatter
            // effects.
            if (display == null || !display.method_5805()) {
                iterator.remove();
                continue;
            }
            if (shard.launched()) {
                if (tickLaunchedShard(world, owner, display, shard, now)) {
                    iterator.remove();
                }
                continue;
            }

            class_243 ownerCenter = new class_243(
                    owner.method_23317(),
                    owner.method_23323(0.5D),
                    owner.method_23321()
            );
            class_243 nextPosition = orbitPosition(owner, shard.orbitIndex(), now);
            // Shatters when either the owner or the shard's next point is where
            // DomainExpansionHandler blocks attacks. hitTarget is false here, so this uses the
            // smaller effect.
            if (DomainExpansionHandler.blocksAttackAt(world, ownerCenter)
                    || DomainExpansionHandler.blocksAttackAt(world, nextPosition)) {
                shatter(world, display, nextPosition, false);
                iterator.remove();
                continue;
            }

            // The old position is kept for the swept box below, so entities the shard passed
            // between ticks are still caught.
            class_243 previousPosition = shard.position();
            display.method_33574(nextPosition);
            shard.setPosition(nextPosition);
            // Adding orbitIndex staggers the motes, so each shard emits one every 4 ticks but on
            // different ticks from its neighbours.
            if ((now + shard.orbitIndex()) % 4 == 0) {
                world.method_65096(
                        SHARD_TRAIL,
                        nextPosition.field_1352,
                        nextPosition.field_1351,
                        nextPosition.field_1350,
                        1,
                        0.025D,
                        0.025D,
                        0.025D,
                        0.0D
                );
            }

            // The box spans the old and new points, grown by 0.34 on each side. The filter
            // excludes the owner by UUID.
            class_238 sweptPath = new class_238(previousPosition, nextPosition).method_1014(0.34D);
            List<class_1309> targets = world.method_8390(
                    class_1309.class,
                    sweptPath,
                    candidate -> candidate.method_5805()
                            && !candidate.method_7325()
                            && !candidate.method_5667().equals(shard.ownerId())
            );
            if (targets.isEmpty()) {
                continue;
            }

            // Only the first target is damaged, because the shard is used up by the hit.
            class_1309 target = targets.getFirst();
            // The damage source is built from the owner, so the hit is credited to the caster.
            class_1282 source = world.method_48963().method_48802(owner);
            target.field_6008 = 0;
            target.method_64397(world, source, shard.damage());
            world.method_65096(
                    class_2398.field_11209,
                    target.method_23317(),
                    target.method_23323(0.5D),
                    target.method_23321(),
                    4,
                    0.18D, 0.28D, 0.18D,
                    0.08D
            );
            shatter(world, display, nextPosition, true);
            iterator.remove();
        }
    }

    /**
     * Returns true when the shard has finished and the caller must remove its record. The order is
     * attack block, block raycast, move, entity hit, then expiry. Because expiry is checked last,
     * a shard can still hit on its final tick.
     */
    private static boolean tickLaunchedShard(
            class_3218 world,
            class_1657 owner,
            class_1297 display,
            OrbitingShard shard,
            int now
    ) {
        class_243 previousPosition = shard.position();
        class_243 nextPosition = previousPosition.method_1019(shard.velocity());
        class_243 ownerCenter = new class_243(
                owner.method_23317(),
                owner.method_23323(0.5D),
                owner.method_23321()
        );
        if (DomainExpansionHandler.blocksAttackAt(world, ownerCenter)
                || DomainExpansionHandler.blocksAttackAt(world, nextPosition)) {
            shatter(world, display, nextPosition, false);
            return true;
        }

        // Casts a ray along this tick's step, with the display passed as the entity to ignore.
        class_3959 context = new class_3959(
                previousPosition,
                nextPosition,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                display
        );
        class_3965 blockHit = world.method_17742(context);
        // Any result other than a miss moves the display to the impact point and shatters it
        // there, so the shard never passes through blocks.
        if (blockHit.method_17783() != class_239.class_240.field_1333) {
            display.method_33574(blockHit.method_17784());
            shatter(world, display, blockHit.method_17784(), false);
            return true;
        }

        display.method_33574(nextPosition);
        shard.setPosition(nextPosition);
        world.method_65096(
                SHARD_TRAIL,
                nextPosition.field_1352,
                nextPosition.field_1351,
                nextPosition.field_1350,
                2,
                0.035D, 0.035D, 0.035D,
                0.0D
        );
        // An extra particle appears every other tick, staggered by orbit index like the orbit
        // trail.
        if ((now + shard.orbitIndex()) % 2 == 0) {
            world.method_65096(
                    class_2398.field_11207,
                    nextPosition.field_1352,
                    nextPosition.field_1351,
                    nextPosition.field_1350,
                    1,
                    0.015D, 0.015D, 0.015D,
                    0.0D
            );
        }

        // Slightly tighter than the orbit box (0.32 against 0.34).
        class_238 sweptPath = new class_238(previousPosition, nextPosition).method_1014(0.32D);
        List<class_1309> targets = world.method_8390(
                class_1309.class,
                sweptPath,
                candidate -> candidate.method_5805()
                        && !candidate.method_7325()
                        && !candidate.method_5667().equals(shard.ownerId())
        );
        if (!targets.isEmpty()) {
            class_1309 target = targets.getFirst();
            class_1282 source = world.method_48963().method_48802(owner);
            target.field_6008 = 0;
            target.method_64397(world, source, shard.damage());
            // Horizontal knockback away from the shard's position; method_6005 takes the direction
            // the hit comes from.
            target.method_6005(
                    0.16D,
                    nextPosition.field_1352 - target.method_23317(),
                    nextPosition.field_1350 - target.method_23321()
            );
            world.method_65096(
                    class_2398.field_11209,
                    target.method_23317(),
                    target.method_23323(0.5D),
                    target.method_23321(),
                    5,
                    0.18D, 0.28D, 0.18D,
                    0.09D
            );
            shatter(world, display, nextPosition, true);
            return true;
        }

        // The expiry tick is the launch tick plus 32, as set in shootShard.
        if (now >= shard.expiresAtTick()) {
            shatter(world, display, nextPosition, false);
            return true;
        }
        return false;
    }

    /**
     * Builds the display entity that shows one amethyst item and spawns it at the given point. The
     * caller keeps the returned entity's UUID to find it again each tick.
     */
    private static class_8113.class_8122 spawnShard(
            class_3218 world,
            class_243 position,
            int orbitIndex
    ) {
        class_8113.class_8122 display = new class_8113.class_8122(class_1299.field_42456, world);
        display.method_33574(position);
        display.method_5875(true);
        display.method_5803(true);
        display.method_5834(true);
        display.method_48847(class_8113.class_8114.field_42406);

        ItemDisplayEntityAccessor itemAccessor = (ItemDisplayEntityAccessor) display;
        itemAccessor.jalneNor$setItemStack(new class_1799(class_1802.field_27063));
        itemAccessor.jalneNor$setItemDisplayContext(class_811.field_4319);

        // The yaw follows the golden angle, and the tilt grows 17 degrees per index from 28, so
        // neighbouring shards look visibly different.
        Quaternionf rotation = new Quaternionf()
                .rotateY((float) (orbitIndex * GOLDEN_ANGLE))
                .rotateZ((float) Math.toRadians(28.0D + orbitIndex * 17.0D));
        DisplayEntityAccessor displayAccessor = (DisplayEntityAccessor) display;
        // The offset of -0.30 on two axes together with a uniform scale of 0.72 fixes where the
        // item model sits relative to the entity's own position.
        displayAccessor.jalneNor$setTransformation(new class_4590(
                new Vector3f(-0.30F, -0.30F, 0.0F),
                rotation,
                new Vector3f(0.72F, 0.72F, 0.72F),
                new Quaternionf()
        ));
        displayAccessor.jalneNor$setTeleportDuration(3);
        displayAccessor.jalneNor$setBrightness(class_8104.field_42264);
        displayAccessor.jalneNor$setGlowColorOverride(0xC33CFF);
        displayAccessor.jalneNor$setViewRange(2.5F);
        displayAccessor.jalneNor$setDisplayWidth(0.90F);
        displayAccessor.jalneNor$setDisplayHeight(0.90F);

        // The entity is added to the world only after every property has been set, so it appears
        // fully configured.
        world.method_8649(display);
        return display;
    }

    /**
     * Index mod 3 picks one of three rings and (index / 3) mod 5 one of five height bands. Ring 1
     * turns the opposite way. Per-tick speeds are 0.082, 0.096 and 0.110 radians, and radii are
     * 1.30, 1.70 and 2.10. Example: index 4 gives ring 1 and band 1, so speed -0.096, radius 1.70
     * and a base height 1.06 above the owner's y, plus a ±0.16 bob.
     */
    private static class_243 orbitPosition(
            class_1309 owner,
            int orbitIndex,
            int now
    ) {
        int ring = Math.floorMod(orbitIndex, 3);
        int heightBand = Math.floorMod(orbitIndex / 3, 5);
        double direction = ring == 1 ? -1.0D : 1.0D;
        double speed = (0.082D + ring * 0.014D) * direction;
        double angle = orbitIndex * GOLDEN_ANGLE + now * speed;
        double radius = 1.30D + ring * 0.40D;
        double y = owner.method_23318() + 0.72D + heightBand * 0.34D
                + Math.sin(angle * 1.8D + orbitIndex) * 0.16D;
        return new class_243(
                owner.method_23317() + Math.cos(angle) * radius,
                y,
                owner.method_23321() + Math.sin(angle) * radius
        );
    }

    /**
     * Discards the display and plays the break effects. A hit gives a larger, louder burst with a
     * slightly random pitch. The caller is still responsible for removing the record.
     */
    private static void shatter(
            class_3218 world,
            class_1297 display,
            class_243 position,
            boolean hitTarget
    ) {
        display.method_31472();
        world.method_65096(
                SHARD_FRAGMENT,
                position.field_1352,
                position.field_1351,
                position.field_1350,
                hitTarget ? 14 : 9,
                0.20D, 0.20D, 0.20D,
                hitTarget ? 0.24D : 0.15D
        );
        world.method_65096(
                SHARD_TRAIL,
                position.field_1352,
                position.field_1351,
                position.field_1350,
                hitTarget ? 10 : 6,
                0.16D, 0.16D, 0.16D,
                0.04D
        );
        world.method_43128(
                null,
                position.field_1352,
                position.field_1351,
                position.field_1350,
                class_3417.field_26979,
                class_3419.field_15248,
                hitTarget ? 0.72F : 0.40F,
                1.15F + world.field_9229.method_43057() * 0.35F
        );
    }

    /**
     * Counts only unlaunched shards. This is the number that cast compares with the cap.
     */
    private static int countShards(class_3218 world, UUID ownerId) {
        int count = 0;
        for (OrbitingShard shard : SHARDS) {
            if (shard.worldKey().equals(world.method_27983())
                    && shard.ownerId().equals(ownerId)
                    && !shard.launched()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts launched shards too, unlike countShards. With no shards tracked, it returns 0.
     */
    private static int nextOrbitIndex(class_3218 world, UUID ownerId) {
        int highest = -1;
        for (OrbitingShard shard : SHARDS) {
            if (shard.worldKey().equals(world.method_27983()) && shard.ownerId().equals(ownerId)) {
                highest = Math.max(highest, shard.orbitIndex());
            }
        }
        return highest + 1;
    }

    /**
     * Sums the stack sizes of every matching stack across every slot index from 0 up to the
     * reported size.
     */
    private static int countAmethyst(class_3222 player) {
        int count = 0;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_31574(class_1802.field_27063)) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    /**
     * Takes one item from the first non-empty matching stack in slot order. Returns false only
     * when no slot has one left.
     */
    private static boolean consumeOneAmethyst(class_3222 player) {
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_31574(class_1802.field_27063) && !stack.method_7960()) {
                stack.method_7934(1);
                return true;
            }
        }
        return false;
    }

    /**
     * Discards the displays that can still be found, then empties both static collections. Without
     * this, records would outlive the server in the same process.
     */
    private static void clear(MinecraftServer server) {
        for (OrbitingShard shard : SHARDS) {
            class_3218 world = server.method_3847(shard.worldKey());
            if (world == null) {
                continue;
            }
            class_1297 display = world.method_66347(shard.entityId());
            if (display != null) {
                display.method_31472();
            }
        }
        SHARDS.clear();
        LAST_SHOT_TICKS.clear();
    }

    /**
     * The default branch covers level 5; cast clamps levels so that no other value arrives.
     */
    private record ConcentrationStats(int perCast, int maximum, float damage) {
        private static ConcentrationStats forLevel(int level) {
            return switch (level) {
                case 1 -> new ConcentrationStats(3, 10, 1.0F);
                case 2 -> new ConcentrationStats(4, 12, 1.0F);
                case 3 -> new ConcentrationStats(4, 18, 2.0F);
                case 4 -> new ConcentrationStats(5, 25, 3.0F);
                default -> new ConcentrationStats(7, 45, 5.0F);
            };
        }
    }

    /**
     * Mutable per-shard record. An expiry of -1 marks a shard still orbiting, and velocity stays
     * zero until launch replaces it.
     */
    private static final class OrbitingShard {
        private final class_5321<class_1937> worldKey;
        private final UUID ownerId;
        private final UUID entityId;
        private final int orbitIndex;
        private final float damage;
        private class_243 position;
        private class_243 velocity = class_243.field_1353;
        private int expiresAtTick = -1;

        private OrbitingShard(
                class_5321<class_1937> worldKey,
                UUID ownerId,
                UUID entityId,
                int orbitIndex,
                float damage,
                class_243 position
        ) {
            this.worldKey = worldKey;
            this.ownerId = ownerId;
            this.entityId = entityId;
            this.orbitIndex = orbitIndex;
            this.damage = damage;
            this.position = position;
        }

        private class_5321<class_1937> worldKey() {
            return worldKey;
        }

        private UUID ownerId() {
            return ownerId;
        }

        private UUID entityId() {
            return entityId;
        }

        private int orbitIndex() {
            return orbitIndex;
        }

        private float damage() {
            return damage;
        }

        private class_243 position() {
            return position;
        }

        private void setPosition(class_243 value) {
            position = value;
        }

        private class_243 velocity() {
            return velocity;
        }

        private int expiresAtTick() {
            return expiresAtTick;
        }

        /**
         * A shard counts as launched only once launch stores a non-negative expiry tick.
         */
        private boolean launched() {
            return expiresAtTick >= 0;
        }

        private void launch(class_243 value, int expiresAt) {
            velocity = value;
            expiresAtTick = expiresAt;
        }
    }
}
