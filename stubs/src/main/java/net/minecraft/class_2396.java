// Stand-in for Minecraft 1.21.11's ParticleType (net.minecraft.particle.ParticleType).
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    private final String name;

    /**
     * ParticleType takes an alwaysShow flag, not a name.
     */
    protected class_2396(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
