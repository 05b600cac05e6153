// Stand-in for Minecraft 1.21.11's Box (net.minecraft.util.math.Box): an axis-aligned box.
package net.minecraft;

public class class_238 {
    private final double[] min;
    private final double[] max;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        min = new double[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        max = new double[] {Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public class_238(class_243 corner, class_243 otherCorner) {
        this(corner.field_1352, corner.field_1351, corner.field_1350, otherCorner.field_1352, otherCorner.field_1351, otherCorner.field_1350);
    }

    public class_238 method_1014(double amount) {
        return new class_238(min[0] - amount, min[1] - amount, min[2] - amount, max[0] + amount, max[1] + amount, max[2] + amount);
    }

    public boolean intersects(class_238 other) {
        for (int axis = 0; axis < 3; axis++) {
            if (min[axis] >= other.max[axis] || max[axis] <= other.min[axis]) {
                return false;
            }
        }
        return true;
    }

    /** The fraction of the segment from start to end at which it enters this box, or -1 when it misses. */
    double raycast(class_243 start, class_243 end) {
        // Box.raycast in the game yields an Optional hit point; this yields the entry fraction
        // instead, and a start already inside the box gives 0.
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] step = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
        double enter = 0.0D;
        double exit = 1.0D;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(step[axis]) < 1.0E-9D) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return -1.0D;
                }
                continue;
            }
            double near = (min[axis] - from[axis]) / step[axis];
            double far = (max[axis] - from[axis]) / step[axis];
            enter = Math.max(enter, Math.min(near, far));
            exit = Math.min(exit, Math.max(near, far));
        }
        return enter <= exit ? enter : -1.0D;
    }
}
