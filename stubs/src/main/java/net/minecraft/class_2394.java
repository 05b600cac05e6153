// Stand-in for Minecraft 1.21.11's ParticleEffect (net.minecraft.particle.ParticleEffect).
package net.minecraft;

public interface class_2394 {
}
