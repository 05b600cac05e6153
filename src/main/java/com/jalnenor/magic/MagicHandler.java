package com.jalnenor.magic;

import com.jalnenor.mixin.DisplayEntityAccessor;
import com.jalnenor.mixin.ItemDisplayEntityAccessor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4590;
import net.minecraft.class_5321;
import net.minecraft.class_5743;
import net.minecraft.class_6880;
import net.minecraft.class_811;
import net.minecraft.class_8104;
import net.minecraft.class_8113;
import net.minecraft.class_9304;
import net.minecraft.server.MinecraftServer;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Entry point of the magic package. It starts the other handlers and runs the laser grid and the
 * rain of blades. Beams and blades live in static lists shared by all worlds, each entry keeping
 * its world key; they are not saved and are discarded on server stop.
 */
public final class MagicHandler {
    private static final List<LaserBatch> LASER_BATCHES = new ArrayList<>();
    private static final List<FallingBlade> BLADES = new ArrayList<>();
    /** Purple charge-up motes, swapped for red ones while charging the laser grid. */
    private static final class_2390 CHARGE_DUST = new class_2390(0xB04CFF, 1.0F);
    private static final class_2390 LASER_DUST = new class_2390(0xFF2A2A, 1.0F);
    /** Steel-grey chips fading to dark grey, shed when a blade shatters. */
    private static final class_5743 BLADE_CHIPS = new class_5743(0xE4ECF4, 0x6E7C8A, 1.0F);

    private MagicHandler() {
    }

    /**
     * The only caller of the other handlers' initialize(), so each registers its listeners once.
     */
    public static void initialize() {
        ConcentrationHandler.initialize();
        DomainExpansionHandler.initialize();
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickLaserBatches(server);
            tickBlades(server);
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(MagicHandler::clear);
    }

    /**
     * Reads the stack's applied enchantments alone, so user is unused and may be null (ItemMixin's
     * getUseAction hook has no entity). Returns 0 when the key is absent.
     */
    public static int getEnchantmentLevel(class_1799 stack, class_5321<class_1887> key, class_1309 user) {
        class_9304 enchantments = class_1890.method_57532(stack);
        for (class_6880<class_1887> entry : enchantments.method_57534()) {
            if (entry.method_40225(key)) {
                return enchantments.method_57536(entry);
            }
        }
        return 0;
    }

    /**
     * Charge-up shared by every spell: a ring of motes around the caster that grows denser and
     * wider each use tick, then a burst and a chime on the exact tick the charge completes.
     */
    public static void spawnChargeEffects(class_3218 world, class_3222 player, int usedTicks, int chargeTicks, boolean laser) {
        class_2390 dust = laser ? LASER_DUST : CHARGE_DUST;
        double x = player.method_23317();
        double y = player.method_23323(0.5D);
        double z = player.method_23321();
        if (usedTicks == chargeTicks) {
            world.method_65096(dust, x, y, z, 40, 0.6D, 0.8D, 0.6D, 0.1D);
            world.method_65096(class_2398.field_11207, x, y, z, 12, 0.4D, 0.6D, 0.4D, 0.05D);
            world.method_43128(null, x, y, z, class_3417.field_14703, class_3419.field_15248, 0.8F, laser ? 1.8F : 1.3F);
            return;
        }
        if (usedTicks <= 0 || usedTicks >= chargeTicks) {
            return;
        }
        double progress = usedTicks / (double) chargeTicks;
        // From 1 mote up to 4 near full charge, on a ring widening from 0.6 to 1.5 blocks. For
        // example, the laser at tick 15 of 30 shows 3 motes 1.05 blocks out.
        int points = 1 + (int) (progress * 4.0D);
        double radius = 0.6D + progress * 0.9D;
        for (int index = 0; index < points; index++) {
            // The ring turns 0.25 rad per use tick, its motes spaced evenly around it.
            double angle = usedTicks * 0.25D + Math.TAU * index / points;
            world.method_65096(dust, x + Math.cos(angle) * radius, y, z + Math.sin(angle) * radius, 1, 0.02D, 0.02D, 0.02D, 0.0D);
        }
    }

    /**
     * Fires a (2·level + 1)² grid of parallel beams, 0.6 blocks apart, from the eyes along the look
     * direction: 3×3 at level 1, 5×5 at level 2. Each beam stops at the first block or after 24
     * blocks. A living entity whose body centre lies within 0.6 of any beam takes 3·(level + 1)
     * damage, 6 or 9, once however many beams cross it.
     */
    public static void castLaserGrid(class_3218 world, class_3222 player, int level) {
        class_243 eyes = player.method_33571();
        class_243 look = player.method_5828(1.0F);
        // Looking nearly straight up or down, the cross product with world up is almost zero, so
        // +X is the reference axis there instead.
        class_243 reference = Math.abs(look.field_1351) > 0.99D ? new class_243(1.0D, 0.0D, 0.0D) : new class_243(0.0D, 1.0D, 0.0D);
        class_243 right = look.method_1036(reference).method_1029();
        // Already unit length, since right and look are perpendicular unit vectors.
        class_243 up = right.method_1036(look);
        List<UUID> displays = new ArrayList<>();
        Set<class_1309> struck = new HashSet<>();

        for (int row = -level; row <= level; row++) {
            for (int column = -level; column <= level; column++) {
                class_243 start = eyes.method_1019(right.method_1021(column * 0.6D)).method_1019(up.method_1021(row * 0.6D));
                class_243 end = start.method_1019(look.method_1021(24.0D));
                class_3965 hit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
                if (hit.method_17783() != class_239.class_240.field_1333) {
                    end = hit.method_17784();
                }
                double length = start.method_1022(end);
                displays.add(DomainExpansionHandler.spawnBeam(world, start, look, (float) length, 0.1F, class_2246.field_10272.method_9564(), 0xFF2020));

                // The segment's box grown by 0.6 holds every point within 0.6 of it; the distance
                // test is the real filter.
                for (class_1309 target : world.method_8390(class_1309.class, new class_238(start, end).method_1014(0.6D), entity -> entity.method_5805() && entity != player && !entity.method_7325())) {
                    class_243 offset = new class_243(target.method_23317(), target.method_23323(0.5D), target.method_23321()).method_1020(start);
                    // The body centre is projected onto the beam, clamped to its ends, and measured
                    // against that closest point.
                    double along = Math.max(0.0D, Math.min(length, offset.method_1026(look)));
                    if (offset.method_1022(look.method_1021(along)) <= 0.6D) {
                        struck.add(target);
                    }
                }
            }
        }

        class_1282 source = world.method_48963().method_48802(player);
        for (class_1309 target : struck) {
            target.field_6008 = 0;
            target.method_64397(world, source, 3.0F * (level + 1));
        }
        // The beams are removed 10 ticks after the cast.
        LASER_BATCHES.add(new LaserBatch(world.method_27983(), displays, world.method_8503().method_3780() + 10));
        // The flash and the sound come from the eyes, where the beams start.
        world.method_65096(LASER_DUST, eyes.field_1352, eyes.field_1351, eyes.field_1350, 30, 0.35D, 0.35D, 0.35D, 0.08D);
        world.method_65096(class_2398.field_29644, eyes.field_1352, eyes.field_1351, eyes.field_1350, 12, 0.3D, 0.3D, 0.3D, 0.1D);
        world.method_43128(null, eyes.field_1352, eyes.field_1351, eyes.field_1350, class_3417.field_38830, class_3419.field_15248, 0.7F, 1.8F);
    }

    /**
     * Drops 2 + 2·level copies of the held sword from 10 blocks above random points within
     * 1 + level blocks of the block looked at, up to 32 blocks away; level 3 drops 8 within 4
     * blocks. Each deals 2 + level. With no block in reach nothing is cast and false is returned.
     */
    public static boolean castRainOfBlades(class_3218 world, class_3222 player, int level) {
        class_243 eyes = player.method_33571();
        class_243 end = eyes.method_1019(player.method_5828(1.0F).method_1021(32.0D));
        class_3965 hit = world.method_17742(new class_3959(eyes, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        if (hit.method_17783() == class_239.class_240.field_1333) {
            return false;
        }
        for (int index = 0; index < 2 + 2 * level; index++) {
            double angle = world.field_9229.method_43057() * Math.TAU;
            double distance = world.field_9229.method_43057() * (1 + level);
            spawnBlade(world, player, hit.method_17784().method_1031(Math.cos(angle) * distance, 10.0D, Math.sin(angle) * distance), 2 + level);
        }
        return true;
    }

    /**
     * One blade from 6 blocks above the target's feet, dealing 2 + level.
     */
    public static void castPassiveBlade(class_3218 world, class_3222 player, class_1309 target, int level) {
        spawnBlade(world, player, new class_243(target.method_23317(), target.method_23318() + 6.0D, target.method_23321()), 2 + level);
    }

    private static void spawnBlade(class_3218 world, class_3222 player, class_243 position, float damage) {
        class_8113.class_8122 display = new class_8113.class_8122(class_1299.field_42456, world);
        display.method_33574(position);
        display.method_5875(true);
        display.method_5803(true);

        ItemDisplayEntityAccessor itemAccessor = (ItemDisplayEntityAccessor) display;
        itemAccessor.jalneNor$setItemStack(player.method_6047().method_7972());
        itemAccessor.jalneNor$setItemDisplayContext(class_811.field_4319);

        // Unrotated, the sword shows as in an item frame, tip up and toward +X at 45°. Turning it
        // 225° about Z points the tip straight down, and a random turn about Y varies each blade.
        Quaternionf rotation = new Quaternionf()
                .rotateY(world.field_9229.method_43057() * (float) Math.TAU)
                .rotateZ((float) Math.toRadians(225.0D));
        DisplayEntityAccessor displayAccessor = (DisplayEntityAccessor) display;
        displayAccessor.jalneNor$setTransformation(new class_4590(new Vector3f(), rotation, new Vector3f(1.2F, 1.2F, 1.2F), new Quaternionf()));
        // The blade moves every tick, so clients interpolate each step over 2 ticks.
        displayAccessor.jalneNor$setTeleportDuration(2);
        displayAccessor.jalneNor$setBrightness(class_8104.field_42264);
        world.method_8649(display);

        // A blade lasts at most 30 ticks, a 24-block fall at 0.8 per tick.
        BLADES.add(new FallingBlade(world.method_27983(), player.method_5667(), display.method_5667(), damage, position, world.method_8503().method_3780() + 30));
    }

    private static void tickLaserBatches(MinecraftServer server) {
        int now = server.method_3780();
        for (var iterator = LASER_BATCHES.iterator(); iterator.hasNext(); ) {
            LaserBatch batch = iterator.next();
            if (now >= batch.expiresAt()) {
                batch.displayIds().forEach(id -> discard(server, batch.worldKey(), id));
                iterator.remove();
            }
        }
    }

    /**
     * Same order as ConcentrationHandler.tick: an unloaded world drops the entry only, a missing or
     * dead owner discards the display too, and a missing display drops just the entry.
     */
    private static void tickBlades(MinecraftServer server) {
        int now = server.method_3780();
        for (var iterator = BLADES.iterator(); iterator.hasNext(); ) {
            FallingBlade blade = iterator.next();
            class_3218 world = server.method_3847(blade.worldKey);
            if (world == null) {
                iterator.remove();
                continue;
            }
            class_1657 owner = world.method_18470(blade.ownerId);
            class_1297 display = world.method_66347(blade.displayId);
            if (owner == null || !owner.method_5805() || owner.method_31481()) {
                if (display != null) {
                    display.method_31472();
                }
                iterator.remove();
                continue;
            }
            if (display == null || !display.method_5805()) {
                iterator.remove();
                continue;
            }

            // The step is cut short at the first block, so a blade never strikes through the
            // ground or a roof. The ray ignores the display itself.
            class_243 previous = blade.position;
            class_243 next = previous.method_1023(0.0D, 0.8D, 0.0D);
            class_3965 blockHit = world.method_17742(new class_3959(previous, next, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, display));
            boolean blocked = blockHit.method_17783() != class_239.class_240.field_1333;
            if (blocked) {
                next = blockHit.method_17784();
            }

            // The swept box spans the whole step, grown by 0.5 for the blade's half length.
            List<class_1309> targets = world.method_8390(
                    class_1309.class,
                    new class_238(previous, next).method_1014(0.5D),
                    candidate -> candidate.method_5805()
                            && !candidate.method_7325()
                            && !candidate.method_5667().equals(blade.ownerId)
            );
            if (!targets.isEmpty()) {
                class_1309 target = targets.getFirst();
                target.field_6008 = 0;
                target.method_64397(world, world.method_48963().method_48802(owner), blade.damage);
                shatter(world, display, next);
                iterator.remove();
                continue;
            }
            // Expiry comes after the hit test, so a blade can still strike on its last tick.
            if (blocked || now >= blade.expiresAt) {
                shatter(world, display, next);
                iterator.remove();
                continue;
            }
            display.method_33574(next);
            blade.position = next;
        }
    }

    private static void shatter(class_3218 world, class_1297 display, class_243 position) {
        display.method_31472();
        world.method_65096(BLADE_CHIPS, position.field_1352, position.field_1351, position.field_1350, 12, 0.25D, 0.25D, 0.25D, 0.06D);
        world.method_65096(class_2398.field_29644, position.field_1352, position.field_1351, position.field_1350, 8, 0.2D, 0.2D, 0.2D, 0.12D);
        world.method_43128(null, position.field_1352, position.field_1351, position.field_1350, class_3417.field_26979, class_3419.field_15248, 0.6F, 1.3F + world.field_9229.method_43057() * 0.3F);
    }

    /**
     * Worlds no longer loaded are skipped, and ids that no longer resolve are ignored.
     */
    private static void discard(MinecraftServer server, class_5321<class_1937> worldKey, UUID displayId) {
        class_3218 world = server.method_3847(worldKey);
        class_1297 display = world == null ? null : world.method_66347(displayId);
        if (display != null) {
            display.method_31472();
        }
    }

    /**
     * Discards every beam and blade display still reachable, then resets all state.
     */
    private static void clear(MinecraftServer server) {
        for (LaserBatch batch : LASER_BATCHES) {
            batch.displayIds().forEach(id -> discard(server, batch.worldKey(), id));
        }
        for (FallingBlade blade : BLADES) {
            discard(server, blade.worldKey, blade.displayId);
        }
        LASER_BATCHES.clear();
        BLADES.clear();
    }

    private record LaserBatch(class_5321<class_1937> worldKey, List<UUID> displayIds, int expiresAt) {
    }

    /**
     * Tracks one falling blade. Only its position changes, 0.8 lower each tick.
     */
    private static final class FallingBlade {
        private final class_5321<class_1937> worldKey;
        private final UUID ownerId;
        private final UUID displayId;
        private final float damage;
        private final int expiresAt;
        private class_243 position;

        private FallingBlade(class_5321<class_1937> worldKey, UUID ownerId, UUID displayId, float damage, class_243 position, int expiresAt) {
            this.worldKey = worldKey;
            this.ownerId = ownerId;
            this.displayId = displayId;
            this.damage = damage;
            this.position = position;
            this.expiresAt = expiresAt;
        }
    }
}
