// Stand-in for Minecraft 1.21.11's ParticleTypes (net.minecraft.particle.ParticleTypes): one named value each.
package net.minecraft;

/**
 * Unlike ParticleTypes, none is registered; each just carries a name.
 */
public final class class_2398 {
    public static final class_2396<class_2388> field_11217 = new class_2396<>("block") {
    };
    public static final class_2400 field_11207 = new class_2400("field_11207");
    public static final class_2400 field_11209 = new class_2400("field_11209");
    public static final class_2400 field_11221 = new class_2400("field_11221");
    public static final class_2400 field_23190 = new class_2400("field_23190");
    public static final class_2400 field_29644 = new class_2400("field_29644");

    private class_2398() {
    }
}
