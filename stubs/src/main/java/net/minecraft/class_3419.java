// Stand-in for Minecraft 1.21.11's SoundCategory (net.minecraft.sound.SoundCategory): PLAYERS.
package net.minecraft;

public enum class_3419 {
    field_15248
}
