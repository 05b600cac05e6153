// Stand-in for Minecraft 1.21.11's Entity (net.minecraft.entity.Entity): identity, position, motion, facing and a
// box from its type's size.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 implements class_5568 {
    public int field_6008;
    protected final class_1937 world;
    private final class_1299<?> type;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean removed;
    private boolean glowing;
    private boolean noGravity;
    private boolean silent;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    @Override
    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_73183() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_17682() {
        return type.height;
    }

    public double method_23323(double heightScale) {
        return y + method_17682() * heightScale;
    }

    public class_243 method_33571() {
        return new class_243(x, y + getEyeHeight(), z);
    }

    protected float getEyeHeight() {
        return method_17682() * 0.85F;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public class_243 getVelocity() {
        return velocity;
    }

    /** Yaw 0 faces +z and grows clockwise; pitch 90 faces straight down. */
    public class_243 method_5828(float tickDelta) {
        double yawRadians = Math.toRadians(yaw);
        // tickDelta is ignored: this stub keeps no previous yaw or pitch to blend with, while the
        // game interpolates between the last and current rotation.
        double pitchRadians = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians), Math.cos(yawRadians) * Math.cos(pitchRadians));
    }

    /** Host side: turns to face target from the eyes, as a player aiming would. */
    public void lookAt(class_243 target) {
        class_243 delta = target.method_1020(method_33571());
        yaw = (float) Math.toDegrees(Math.atan2(-delta.field_1352, delta.field_1350));
        pitch = (float) Math.toDegrees(-Math.atan2(delta.field_1351, Math.hypot(delta.field_1352, delta.field_1350)));
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
    }

    public boolean method_7325() {
        return false;
    }

    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    /** Only living entities take damage. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    public class_238 getBoundingBox() {
        double half = type.width / 2.0D;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    /**
     * Empty here; the game's entity tick runs its base tick, which handles things like fire, water
     * and portals.
     */
    protected void tick() {
    }
}
