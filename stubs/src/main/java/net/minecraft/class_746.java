// Stand-in for Minecraft 1.21.11's ClientPlayerEntity (net.minecraft.client.network.ClientPlayerEntity): the client's
// copy of the integrated server's player, holding the same inventory.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_3222 serverPlayer;

    public class_746(class_3222 serverPlayer) {
        super(serverPlayer.method_51469(), serverPlayer.method_31548());
        this.serverPlayer = serverPlayer;
    }

    public class_3222 getServerPlayer() {
        return serverPlayer;
    }
}
