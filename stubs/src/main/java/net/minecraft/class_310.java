// Stand-in for Minecraft 1.21.11's MinecraftClient (net.minecraft.client.MinecraftClient): holds the client player;
// nothing is rendered.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;

    public class_310(class_746 player) {
        field_1724 = player;
        instance = this;
    }

    public static class_310 getInstance() {
        return instance;
    }

    /** The attack key's action; the stand-in has no crosshair target, so nothing is hit. */
    private boolean method_1536() {
        return false;
    }

    /** Host side: the player presses the attack key. */
    public boolean pressAttackKey() {
        return method_1536();
    }
}
