// Stand-in for Minecraft 1.21.11's SoundEvent (net.minecraft.sound.SoundEvent).
package net.minecraft;

public record class_3414(String name) {
    @Override
    public String toString() {
        return name;
    }
}
