/*
 * Runs a spherical domain around a caster that grows, holds a barrier, and ends in a radial beam
 * burst. cast records an ActiveDomain, and the end-of-tick handler then grows its radius by
 * EXPANSION_SPEED each tick. When the radius reaches the level's radius, the barrier activates and
 * the living entities inside at that moment are marked as trapped. After the level's hold time it
 * fires beams plus area damage, and the domain is dropped. Two static lists, active domains and
 * pending bursts, are shared between cast and the tick handlers. A damage hook cancels damage that
 * has an attacker or direct source when the victim is inside an active barrier, except damage the
 * domain deals itself.
 */
package com.jalnenor.magic;

import com.jalnenor.mixin.BlockDisplayEntityAccessor;
import com.jalnenor.mixin.DisplayEntityAccessor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4590;
import net.minecraft.class_5321;
import net.minecraft.class_5743;
import net.minecraft.class_8104;
import net.minecraft.class_8113;
import net.minecraft.server.MinecraftServer;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class DomainExpansionHandler {
    /**
     * 200 ticks, ten seconds at 20 ticks per second; public so callers outside this class can read
     * it.
     */
    public static final int CHARGE_TICKS = 10 * 20;
    /**
     * Radius gain per tick while charging, starting from 0.5. Level 1 (radius 6) reaches full size
     * after 20 ticks, since 0.5 + 19 × 0.28 = 5.82 is still short. Level 2 takes 34 ticks and
     * level 3 takes 52.
     */
    private static final double EXPANSION_SPEED = 0.28;
    /**
     * Iterated and pruned by tickDomains; cast removes any earlier entry for the same caster
     * before adding one.
     */
    private static final List<ActiveDomain> ACTIVE_DOMAINS = new ArrayList<>();
    /**
     * Bursts whose beam display entities are waiting to be discarded by tickRadialBursts.
     */
    private static final List<RadialLaserBurst> RADIAL_BURSTS = new ArrayList<>();
    // Entities currently taking domain damage; their damage bypasses the barrier check.
    private static final Set<UUID> DOMAIN_DAMAGE_TARGETS = new HashSet<>();
    /**
     * Particle options shared by every spawn call below. The shell takes two packed colours and a
     * size, and the core and edge take one colour and a size each.
     */
    private static final class_5743 DOMAIN_SHELL = new class_5743(0x8F28FF, 0x63F3FF, 2.15f);
    private static final class_2390 DOMAIN_CORE = new class_2390(0xFFF7FF, 1.2f);
    private static final class_2390 DOMAIN_EDGE = new class_2390(0xC75CFF, 1.75f);

    private DomainExpansionHandler() {
    }

    /**
     * Call once at startup; each extra call would register the handlers again and tick every
     * domain more than once per server tick.
     */
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Domains tick before bursts, so a burst fired this tick is already in the list but is
            // skipped, because its expiry lies 14 ticks ahead.
            tickDomains(server);
            tickRadialBursts(server);
        });
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(DomainExpansionHandler::allowDamage);
    }

    /**
     * The level is clamped to 1..3, so 0 becomes 1 and 7 becomes 3. The centre is fixed at the
     * caster's body mid-height at cast time and does not follow the caster afterwards.
     */
    public static void cast(class_3218 world, class_1657 caster, int rawLevel) {
        int level = Math.max(1, Math.min(3, rawLevel));
        // Matches on caster id only, in any world, so a recast restarts charging and discards the
        // earlier trapped set.
        ACTIVE_DOMAINS.removeIf(domain -> domain.casterId().equals(caster.method_5667()));
        DomainStats stats = DomainStats.forLevel(level);
        class_243 center = new class_243(caster.method_23317(), caster.method_23323(0.5), caster.method_23321());
        ACTIVE_DOMAINS.add(new ActiveDomain(world.method_27983(), caster.method_5667(), center, level, stats, world.method_8503().method_3780()));

        world.method_65096(DOMAIN_SHELL, center.field_1352, center.field_1351, center.field_1350, 90, 1.1, 1.1, 1.1, 0.08);
        world.method_65096(class_2398.field_23190, center.field_1352, center.field_1351, center.field_1350, 60, 0.9, 1.0, 0.9, 0.15);
        // Pitch rises 0.08 per level, so level 3 plays at 0.89.
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_38075, class_3419.field_15248, 1.4F, 0.65F + level * 0.08F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14981, class_3419.field_15248, 0.9F, 1.25F);
    }

    /**
     * Charging domains count as well. A domain the caster left behind in another world reports
     * false, because both the id and the caster's current world must match.
     */
    public static boolean hasActiveDomain(class_1657 caster) {
        class_5321<class_1937> worldKey = caster.method_73183().method_27983();
        return ACTIVE_DOMAINS.stream().anyMatch(domain -> domain.casterId().equals(caster.method_5667()) && domain.worldKey().equals(worldKey));
    }

    /**
     * Only domains whose barrier is up count, and they use the full stats radius rather than the
     * growing one. Squared distances avoid a square root, and a point exactly on the surface
     * counts as inside.
     */
    public static boolean blocksAttackAt(class_3218 world, class_243 position) {
        for (ActiveDomain domain : ACTIVE_DOMAINS) {
            if (domain.worldKey().equals(world.method_27983()) && domain.barrierActive() && domain.center().method_1025(position) <= domain.stats().radius() * domain.stats().radius()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The checks run in order. Hits dealt by the domain itself always pass, because
     * damageFromDomain flags the target first. Damage outside a server world, or with neither an
     * attacker nor a direct source, also passes. Anything else is vetoed when the victim's body
     * centre lies inside an active barrier.
     */
    private static boolean allowDamage(class_1309 entity, class_1282 source, float amount) {
        if (DOMAIN_DAMAGE_TARGETS.contains(entity.method_5667())) {
            return true;
        }
        if (!(entity.method_73183() instanceof class_3218 world) || (source.method_5529() == null && source.method_5526() == null)) {
            return true;
        }
        class_243 position = new class_243(entity.method_23317(), entity.method_23323(0.5), entity.method_23321());
        return !blocksAttackAt(world, position);
    }

    /**
     * Each domain is dropped as soon as its world or living caster is gone. Charging domains grow
     * and may activate on the same tick. Active domains enforce the barrier and remove
     * projectiles, then check whether the hold time has expired. The continue after the burst
     * skips the pulse and shell for that final tick.
     */
    private static void tickDomains(MinecraftServer server) {
        int now = server.method_3780();
        for (var iterator = ACTIVE_DOMAINS.iterator(); iterator.hasNext(); ) {
            ActiveDomain domain = iterator.next();
            class_3218 world = server.method_3847(domain.worldKey());
            if (world == null) {
                iterator.remove();
                continue;
            }

            class_1657 caster = world.method_18470(domain.casterId());
            if (caster == null || !caster.method_5805() || caster.method_31481()) {
                iterator.remove();
                continue;
            }

            if (!domain.barrierActive()) {
                // Clamping makes the radius land exactly on the stats radius, so the >= test below
                // is sure to trip instead of overshooting.
                domain.setRadius(Math.min(domain.stats().radius(), domain.radius() + EXPANSION_SPEED));
                if (domain.radius() >= domain.stats().radius()) {
                    domain.activateBarrier(now);
                    // Capture runs once, on the activation tick; any entity that enters later is
                    // treated as an outsider and pushed out.
                    captureEntitiesInside(world, domain);
                    world.method_14199(DOMAIN_CORE, false, true, domain.center().field_1352, domain.center().field_1351, domain.center().field_1350, 280, domain.radius() * 0.8, domain.radius() * 0.8, domain.radius() * 0.8, 0.045);
                    world.method_14199(class_2398.field_11207, false, true, domain.center().field_1352, domain.center().field_1351, domain.center().field_1350, 100, domain.radius() * 0.65, domain.radius() * 0.65, domain.radius() * 0.65, 0.02);
                    world.method_43128(null, domain.center().field_1352, domain.center().field_1351, domain.center().field_1350, class_3417.field_15203, class_3419.field_15248, 1.15F, 0.75F + domain.level() * 0.1F);
                }
            } else {
                enforceBarrier(world, domain);
                destroyProjectiles(world, domain);

                // Hold time counts from barrier activation, not from the cast. At level 1 the
                // burst fires 100 ticks after the 20-tick charge, about 120 ticks after cast.
                if (now - domain.barrierStartedAt() >= domain.stats().holdTicks()) {
                    fireRadialLaserBurst(world, domain, caster, now);
                    iterator.remove();
                    continue;
                }
            }

            // Pulses every 10 ticks, counted from the cast tick. They use the current radius, so
            // during charging only entities within the growing sphere are hit.
            if ((now - domain.startedAt()) % 10 == 0) {
                damageInside(world, domain, caster, domain.stats().pulseDamage());
            }

            // Uses the absolute tick, so the shell timing does not depend on when the domain was
            // cast.
            if (now % 4 == 0) {
                spawnDomainShell(world, domain, now);
            }
            if (domain.barrierActive() && now % 20 == 0) {
                world.method_43128(null, domain.center().field_1352, domain.center().field_1351, domain.center().field_1350, class_3417.field_15045, class_3419.field_15248, 0.35F, 0.7F + domain.level() * 0.12F);
            }
        }
    }

    /**
     * The box is padded by 0.5, but membership uses the exact sphere test on each body centre, so
     * the box corners add nobody. The caster is captured too when within range.
     */
    private static void captureEntitiesInside(class_3218 world, ActiveDomain domain) {
        double radius = domain.stats().radius();
        class_238 area = boxAround(domain.center(), radius + 0.5);
        for (class_1309 entity : world.method_8390(class_1309.class, area, class_1309::method_5805)) {
            class_243 entityCenter = new class_243(entity.method_23317(), entity.method_23323(0.5), entity.method_23321());
            if (domain.center().method_1025(entityCenter) <= radius * radius) {
                domain.trappedInside().add(entity.method_5667());
            }
        }
    }

    /**
     * The box padding of 2.5 lets outsiders standing just beyond the surface be seen and pushed.
     */
    private static void enforceBarrier(class_3218 world, ActiveDomain domain) {
        double radius = domain.stats().radius();
        class_238 area = boxAround(domain.center(), radius + 2.5);
        for (class_1309 entity : world.method_8390(class_1309.class, area, class_1309::method_5805)) {
            double dx = entity.method_23317() - domain.center().field_1352;
            double bodyY = entity.method_23323(0.5);
            double dy = bodyY - domain.center().field_1351;
            double dz = entity.method_23321() - domain.center().field_1350;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // An entity at the exact centre has no direction to push along, and dividing by its
            // distance would blow up the scale.
            if (distance < 0.001) {
                continue;
            }

            // Entities caught at activation are kept inside, everyone else is kept outside.
            boolean belongsInside = domain.trappedInside().contains(entity.method_5667());
            // The entity is moved when it passes within 0.15 of the surface and is placed 0.55
            // away, so 0.4 of slack keeps it from being moved again on the next tick. At radius 6,
            // a trapped entity at 5.9 (past 5.85) is moved to 5.45, and an outsider at 6.1 (below
            // 6.15) is moved to 6.55.
            double targetDistance = belongsInside ? radius - 0.55 : radius + 0.55;
            boolean crossed = belongsInside ? distance > radius - 0.15 : distance < radius + 0.15;
            if (!crossed) {
                continue;
            }

            // Scaling the offset keeps the entity on its own ray from the centre; a trapped entity
            // at 5.9 gets a scale of 5.45 / 5.9 ≈ 0.924. The target Y is for the body centre, so
            // half the entity height is subtracted to get the foot position.
            double scale = targetDistance / distance;
            double targetBodyY = domain.center().field_1351 + dy * scale;
            entity.method_5814(domain.center().field_1352 + dx * scale, targetBodyY - entity.method_17682() * 0.5, domain.center().field_1350 + dz * scale);
            // Velocity is cleared so that momentum does not carry the entity straight back across
            // the surface.
            entity.method_18800(0.0, 0.0, 0.0);
            world.method_65096(DOMAIN_SHELL, entity.method_23317(), entity.method_23323(0.5), entity.method_23321(), 12, 0.2, 0.4, 0.2, 0.02);
        }
    }

    /**
     * Every live projectile within radius + 0.35 of the centre is removed, whether inside or
     * outside and whoever owns it. The box padding of 0.75 covers that threshold. The test uses
     * the projectile's base position, not its mid-height.
     */
    private static void destroyProjectiles(class_3218 world, ActiveDomain domain) {
        double radius = domain.stats().radius();
        class_238 area = boxAround(domain.center(), radius + 0.75);
        for (class_1297 entity : world.method_8333(null, area, candidate -> candidate instanceof class_1676 && candidate.method_5805())) {
            class_243 position = new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321());
            if (domain.center().method_1025(position) > (radius + 0.35) * (radius + 0.35)) {
                continue;
            }
            world.method_65096(class_2398.field_29644, entity.method_23317(), entity.method_23318(), entity.method_23321(), 10, 0.12, 0.12, 0.12, 0.08);
            entity.method_31472();
        }
    }

    /**
     * Uses the current, possibly still growing radius. A single damage source attributed to the
     * caster is built per call and reused for every target.
     */
    private static void damageInside(class_3218 world, ActiveDomain domain, class_1657 caster, float damage) {
        double radius = domain.radius();
        class_238 area = boxAround(domain.center(), radius);
        class_1282 source = world.method_48963().method_48802(caster);
        for (class_1309 target : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !entity.method_7325())) {
            class_243 targetCenter = new class_243(target.method_23317(), target.method_23323(0.5), target.method_23321());
            if (domain.center().method_1025(targetCenter) > radius * radius) {
                continue;
            }
            damageFromDomain(world, target, source, damage);
            world.method_65096(DOMAIN_CORE, target.method_23317(), target.method_23323(0.5), target.method_23321(), 8, 0.25, 0.4, 0.25, 0.04);
        }
    }

    /**
     * The UUID stays in the set only for the duration of the hit, so allowDamage lets it through
     * even inside an active barrier. The finally block removes it even if the hit throws, so the
     * entity cannot stay exempt.
     */
    private static void damageFromDomain(class_3218 world, class_1309 target, class_1282 source, float damage) {
        DOMAIN_DAMAGE_TARGETS.add(target.method_5667());
        try {
            target.field_6008 = 0;
            target.method_64397(world, source, damage);
        } finally {
            DOMAIN_DAMAGE_TARGETS.remove(target.method_5667());
        }
    }

    /**
     * Points follow a golden-angle spiral. Point count is 50 + 6 × radius, capped at 140: radius 6
     * gives 86 points, radius 10 gives 110 and radius 15 gives 140. Spin rotates the pattern by
     * 0.045 radians per tick.
     */
    private static void spawnDomainShell(class_3218 world, ActiveDomain domain, int now) {
        double radius = domain.radius();
        int points = Math.min(140, 50 + (int) (radius * 6.0));
        double goldenAngle = Math.PI * (3.0 - Math.sqrt(5.0));
        double spin = now * 0.045;
        // Spread points evenly over the sphere using the golden angle.
        for (int i = 0; i < points; i++) {
            // y runs from 1 − 1/n down to −1 + 1/n in equal steps, and ring is the horizontal
            // radius at that height, so each point lands on the unit sphere before scaling.
            double y = 1.0 - (2.0 * (i + 0.5) / points);
            double ring = Math.sqrt(Math.max(0.0, 1.0 - y * y));
            double angle = goldenAngle * i + spin;
            double x = Math.cos(angle) * ring;
            double z = Math.sin(angle) * ring;
            class_243 point = domain.center().method_1031(x * radius, y * radius, z * radius);
            world.method_14199(DOMAIN_SHELL, false, true, point.field_1352, point.field_1351, point.field_1350, 1, 0.015, 0.015, 0.015, 0.0);

            // Once the barrier is up, every sixth shell point also gets a core particle.
            if (domain.barrierActive() && i % 6 == 0) {
                world.method_14199(DOMAIN_CORE, false, true, point.field_1352, point.field_1351, point.field_1350, 1, 0.006, 0.006, 0.006, 0.0);
            }
        }

        // The shell is only called on ticks divisible by 4, so the rings and column below are
        // drawn on every second call.
        if (now % 8 != 0) {
            return;
        }
        // Ring points are 32 + 3 × radius, capped at 72: radius 6 gives 50 and radius 15 hits the
        // cap.
        int ringPoints = Math.min(72, 32 + (int) (radius * 3.0));
        for (int i = 0; i < ringPoints; i++) {
            double angle = Math.TAU * i / ringPoints + spin;
            double cosine = Math.cos(angle);
            double sine = Math.sin(angle);
            spawnDomainEdge(world, domain.center().method_1031(cosine * radius, 0.0, sine * radius), i);
            spawnDomainEdge(world, domain.center().method_1031(cosine * radius, sine * radius, 0.0), i);
            spawnDomainEdge(world, domain.center().method_1031(0.0, sine * radius, cosine * radius), i);
            // The two bands sit at ±0.48 radius. Their radius, radius × √(1 − 0.48²) ≈ 0.877
            // radius, keeps them on the sphere's surface.
            double bandY = radius * 0.48;
            double bandRadius = radius * Math.sqrt(1.0 - 0.48 * 0.48);
            spawnDomainEdge(world, domain.center().method_1031(cosine * bandRadius, bandY, sine * bandRadius), i);
            spawnDomainEdge(world, domain.center().method_1031(cosine * bandRadius, -bandY, sine * bandRadius), i);
        }

        // A vertical column of core particles through the centre, spaced 0.8 apart; radius 6 gives
        // about 16 points.
        for (double y = -radius; y <= radius; y += 0.8) {
            class_243 point = domain.center().method_1031(0.0, y, 0.0);
            world.method_14199(DOMAIN_CORE, false, true, point.field_1352, point.field_1351, point.field_1350, 1, 0.012, 0.012, 0.012, 0.0);
        }
    }

    private static void spawnDomainEdge(class_3218 world, class_243 point, int index) {
        world.method_14199(DOMAIN_EDGE, false, true, point.field_1352, point.field_1351, point.field_1350, 1, 0.008, 0.008, 0.008, 0.0);
        if (index % 8 == 0) {
            world.method_14199(class_2398.field_11207, false, true, point.field_1352, point.field_1351, point.field_1350, 1, 0.005, 0.005, 0.005, 0.0);
        }
    }

    /**
     * Range is the radius plus 12. Rays follow the same golden-angle spiral as the shell but
     * without spin. Each ray is cast from the centre with the caster passed to the ray context,
     * and a beam is drawn to the hit point or to full range. The damage that follows ignores both
     * line of sight and the trapped set.
     */
    private static void fireRadialLaserBurst(class_3218 world, ActiveDomain domain, class_1657 caster, int now) {
        DomainStats stats = domain.stats();
        double range = stats.radius() + 12.0;
        double goldenAngle = Math.PI * (3.0 - Math.sqrt(5.0));
        List<UUID> displays = new ArrayList<>();

        for (int i = 0; i < stats.rayCount(); i++) {
            double y = 1.0 - (2.0 * (i + 0.5) / stats.rayCount());
            double ring = Math.sqrt(Math.max(0.0, 1.0 - y * y));
            double angle = goldenAngle * i;
            class_243 direction = new class_243(Math.cos(angle) * ring, y, Math.sin(angle) * ring).method_1029();
            class_243 end = domain.center().method_1019(direction.method_1021(range));
            class_3965 hit = world.method_17742(new class_3959(domain.center(), end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, caster));
            // A miss draws the full range, and a hit draws to the hit point with a minimum length
            // of 0.25 so a beam never collapses to nothing.
            double length = hit.method_17783() == class_239.class_240.field_1333 ? range : Math.max(0.25, domain.center().method_1022(hit.method_17784()));
            // Two beams per ray, a thick outer one and a thin inner one, so level 3 spawns 192
            // display entities.
            displays.add(spawnBeam(world, domain.center(), direction, (float) length, 0.11F, class_2246.field_10399.method_9564(), 0x8A2EFF));
            displays.add(spawnBeam(world, domain.center(), direction, (float) length, 0.032F, class_2246.field_10087.method_9564(), 0xFFFFFF));
        }

        class_1282 source = world.method_48963().method_48802(caster);
        class_238 area = boxAround(domain.center(), range);
        for (class_1309 target : world.method_8390(class_1309.class, area, entity -> entity.method_5805() && entity != caster && !entity.method_7325())) {
            class_243 targetCenter = new class_243(target.method_23317(), target.method_23323(0.5), target.method_23321());
            if (domain.center().method_1025(targetCenter) <= range * range) {
                // The domain is still in the list with its barrier active here, so damage routed
                // through damageFromDomain is what keeps allowDamage from vetoing hits on entities
                // inside.
                damageFromDomain(world, target, source, stats.burstDamage());
            }
        }

        // The displays are discarded by tickRadialBursts once the tick counter reaches now + 14.
        RADIAL_BURSTS.add(new RadialLaserBurst(world.method_27983(), displays, now + 14));
        world.method_65096(DOMAIN_CORE, domain.center().field_1352, domain.center().field_1351, domain.center().field_1350, 260, 1.4, 1.4, 1.4, 0.12);
        world.method_65096(class_2398.field_11221, domain.center().field_1352, domain.center().field_1351, domain.center().field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        world.method_43128(null, domain.center().field_1352, domain.center().field_1351, domain.center().field_1350, class_3417.field_38830, class_3419.field_15248, 2.0F, 0.7F);
        world.method_43128(null, domain.center().field_1352, domain.center().field_1351, domain.center().field_1350, class_3417.field_14865, class_3419.field_15248, 1.5F, 1.35F);
    }

    /**
     * Rotating +Z onto the direction and scaling to thickness × thickness × length stretches one
     * block into a beam. The translation, turned by the same rotation, centres its cross-section
     * on the ray.
     */
    static UUID spawnBeam(class_3218 world, class_243 start, class_243 direction, float length, float thickness, class_2680 blockState, int glowColor) {
        class_8113.class_8115 display = new class_8113.class_8115(class_1299.field_42460, world);
        // The display is placed at the beam start, which is the origin that the transformation's
        // translation and rotation are relative to.
        display.method_33574(start);
        display.method_5875(true);
        display.method_5803(true);
        display.method_5834(true);

        Quaternionf rotation = new Quaternionf().rotationTo(0.0f, 0.0f, 1.0f, (float) direction.field_1352, (float) direction.field_1351, (float) direction.field_1350);
        class_4590 transform = new class_4590(
                rotation.transform(new Vector3f(-thickness / 2.0f, -thickness / 2.0f, 0.0f)),
                rotation,
                new Vector3f(thickness, thickness, length),
                new Quaternionf()
        );
        ((BlockDisplayEntityAccessor) display).jalneNor$setBlockState(blockState);
        DisplayEntityAccessor accessor = (DisplayEntityAccessor) display;
        accessor.jalneNor$setTransformation(transform);
        accessor.jalneNor$setBrightness(class_8104.field_42264);
        accessor.jalneNor$setGlowColorOverride(glowColor);
        // Width and height are set to twice the length, so a box centred on the start still
        // contains a beam pointing in any direction.
        accessor.jalneNor$setViewRange(3.0f);
        accessor.jalneNor$setDisplayWidth(length * 2.0f);
        accessor.jalneNor$setDisplayHeight(length * 2.0f);
        world.method_8649(display);
        // The UUID is returned so the burst can look the display up and discard it later.
        return display.method_5667();
    }

    /**
     * A burst waits until its expiry tick. Its displays are looked up by UUID in its world, and
     * ids that no longer resolve are skipped. The entry is removed once processed, even when its
     * world is not available.
     */
    private static void tickRadialBursts(MinecraftServer server) {
        int now = server.method_3780();
        for (var iterator = RADIAL_BURSTS.iterator(); iterator.hasNext(); ) {
            RadialLaserBurst burst = iterator.next();
            if (now < burst.expiresAt()) {
                continue;
            }

            class_3218 world = server.method_3847(burst.worldKey());
            if (world != null) {
                for (UUID id : burst.displayIds()) {
                    class_1297 entity = world.method_66347(id);
                    if (entity != null) {
                        entity.method_31472();
                    }
                }
            }
            iterator.remove();
        }
    }

    /**
     * Returns an axis-aligned cube with half-side radius around the centre; callers still apply an
     * exact sphere test because the cube's corners lie outside the sphere.
     */
    private static class_238 boxAround(class_243 center, double radius) {
        return new class_238(center.method_1023(radius, radius, radius), center.method_1031(radius, radius, radius));
    }

    /**
     * Mutable per-cast state. radius starts at 0.5 and only grows. A barrierStartedAt of −1 means
     * charging, and any tick value of zero or more means the barrier is up.
     */
    private static final class ActiveDomain {
        private final class_5321<class_1937> worldKey;
        private final UUID casterId;
        private final class_243 center;
        private final int level;
        private final DomainStats stats;
        private final int startedAt;
        /**
         * Filled once by captureEntitiesInside when the barrier activates, then read by
         * enforceBarrier.
         */
        private final Set<UUID> trappedInside = new HashSet<>();
        private double radius = 0.5;
        private int barrierStartedAt = -1;

        private ActiveDomain(class_5321<class_1937> worldKey, UUID casterId, class_243 center, int level, DomainStats stats, int startedAt) {
            this.worldKey = worldKey;
            this.casterId = casterId;
            this.center = center;
            this.level = level;
            this.stats = stats;
            this.startedAt = startedAt;
        }

        private class_5321<class_1937> worldKey() { return worldKey; }
        private UUID casterId() { return casterId; }
        private class_243 center() { return center; }
        private int level() { return level; }
        private DomainStats stats() { return stats; }
        private int startedAt() { return startedAt; }
        private Set<UUID> trappedInside() { return trappedInside; }
        private double radius() { return radius; }
        private void setRadius(double value) { radius = value; }
        private boolean barrierActive() { return barrierStartedAt >= 0; }
        private int barrierStartedAt() { return barrierStartedAt; }
        private void activateBarrier(int tick) { barrierStartedAt = tick; }
    }

    /**
     * Per-level tuning. For example, level 2 has radius 10, holds 160 ticks, deals 6 per pulse and
     * 18 per burst, and fires 64 rays. default covers level 3; cast's clamp keeps any other value
     * from reaching it.
     */
    private record DomainStats(double radius, int holdTicks, float pulseDamage, float burstDamage, int rayCount) {
        private static DomainStats forLevel(int level) {
            return switch (level) {
                case 1 -> new DomainStats(6.0, 5 * 20, 4.0F, 12.0F, 36);
                case 2 -> new DomainStats(10.0, 8 * 20, 6.0F, 18.0F, 64);
                default -> new DomainStats(15.0, 15 * 20, 8.0F, 26.0F, 96);
            };
        }
    }

    /**
     * worldKey selects the world where displayIds are looked up, and expiresAt is the server tick
     * at which they are discarded.
     */
    private record RadialLaserBurst(class_5321<class_1937> worldKey, List<UUID> displayIds, int expiresAt) {
    }
}
