// Stand-in for Minecraft 1.21.11's HitResult (net.minecraft.util.hit.HitResult).
package net.minecraft;

/**
 * The game's HitResult.Type also has ENTITY, absent here.
 */
public abstract class class_239 {
    private final class_239.class_240 type;
    private final class_243 pos;

    protected class_239(class_239.class_240 type, class_243 pos) {
        this.type = type;
        this.pos = pos;
    }

    public class_239.class_240 method_17783() {
        return type;
    }

    public class_243 method_17784() {
        return pos;
    }

    /** MISS and BLOCK. */
    public enum class_240 {
        field_1333,
        field_1332
    }
}
