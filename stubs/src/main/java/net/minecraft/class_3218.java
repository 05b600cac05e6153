// Stand-in for Minecraft 1.21.11's ServerWorld (net.minecraft.server.world.ServerWorld): keeps its entities and the
// blocks the host places, and counts particles and sounds by effect, since nothing is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final class_8109 damageSources = new class_8109();
    private final List<class_1297> entities = new ArrayList<>();
    private final Set<List<Integer>> blocks = new HashSet<>();
    private final Map<String, Integer> particles = new TreeMap<>();
    private final Map<String, Integer> sounds = new TreeMap<>();
    private long time;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        this.server = server;
        this.key = key;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_5321<class_1937> method_27983() {
        return key;
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    @Override
    public class_8109 method_48963() {
        return damageSources;
    }

    @Override
    public long method_75260() {
        return time;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        // Always adds and returns true, even for a UUID already present, where the game's
        // spawnEntity refuses it and returns false.
        entities.add(entity);
        return true;
    }

    /** The entity with that UUID, or null when there is none or it was removed. */
    public class_1297 method_66347(UUID uuid) {
        for (class_1297 entity : entities) {
            if (!entity.method_31481() && entity.method_5667().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public class_1657 method_18470(UUID uuid) {
        return method_66347(uuid) instanceof class_1657 player ? player : null;
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entityClass.isInstance(entity) && !entity.method_31481() && entity.getBoundingBox().intersects(box)
                    && predicate.test(entityClass.cast(entity))) {
                found.add(entityClass.cast(entity));
            }
        }
        return found;
    }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, entity -> entity != except && predicate.test(entity));
    }

    /** Stops at the nearest placed block the segment enters; MISS at the segment's end when there is none. */
    @Override
    public class_3965 method_17742(class_3959 context) {
        // Only placeBlock unit cubes count; shape, fluid and entity options are ignored. From
        // (0,0.5,0.5) to (4,0.5,0.5) past a block at (2,0,0), the entry fraction 0.5 gives
        // (2,0.5,0.5).
        double nearest = Double.MAX_VALUE;
        for (List<Integer> block : blocks) {
            double hit = new class_238(block.get(0), block.get(1), block.get(2), block.get(0) + 1, block.get(1) + 1, block.get(2) + 1)
                    .raycast(context.start, context.end);
            if (hit >= 0.0D && hit < nearest) {
                nearest = hit;
            }
        }
        if (nearest == Double.MAX_VALUE) {
            return new class_3965(class_239.class_240.field_1333, context.end);
        }
        return new class_3965(class_239.class_240.field_1332, context.start.method_1019(context.end.method_1020(context.start).method_1021(nearest)));
    }

    public int method_14199(class_2394 effect, boolean force, boolean important, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        // force and important are ignored here; in the game they affect how far and how the
        // particles are sent.
        return method_65096(effect, x, y, z, count, deltaX, deltaY, deltaZ, speed);
    }

    /** Returns how many players the particles were sent to. */
    public int method_65096(class_2394 effect, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles.merge(effect.toString(), Math.max(1, count), Integer::sum);
        // Counts every server player at any distance, where the game counts only those in range.
        return (int) entities.stream().filter(entity -> entity instanceof class_3222).count();
    }

    @Override
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.merge(sound.toString(), 1, Integer::sum);
    }

    // Host side: what the game world and the player's hands would do.

    public void placeBlock(int x, int y, int z) {
        blocks.add(List.of(x, y, z));
    }

    public List<class_1297> getEntities() {
        return List.copyOf(entities);
    }

    public Map<String, Integer> getParticles() {
        return particles;
    }

    public Map<String, Integer> getSounds() {
        return sounds;
    }

    /** One game tick: time moves on, every entity ticks, removed ones leave. */
    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) {
                entity.tick();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }
}
