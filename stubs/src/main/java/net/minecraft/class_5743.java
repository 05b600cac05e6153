// Stand-in for Minecraft 1.21.11's DustColorTransitionParticleEffect (net.minecraft.particle).
package net.minecraft;

public record class_5743(int fromColor, int toColor, float scale) implements class_2394 {
    @Override
    public String toString() {
        return String.format("dust #%06X->#%06X", fromColor, toColor);
    }
}
