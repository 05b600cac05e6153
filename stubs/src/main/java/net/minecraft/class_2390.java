// Stand-in for Minecraft 1.21.11's DustParticleEffect (net.minecraft.particle.DustParticleEffect).
package net.minecraft;

public record class_2390(int color, float scale) implements class_2394 {
    @Override
    public String toString() {
        return String.format("dust #%06X", color);
    }
}
