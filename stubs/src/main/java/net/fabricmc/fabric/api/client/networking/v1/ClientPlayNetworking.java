// Stand-in for Fabric API's ClientPlayNetworking: the integrated server is in the same process, so a payload goes
// through its codec straight to the server's receiver, with the client's server player as sender.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /** True once the payload type and a server receiver are registered. */
    public static boolean canSend(class_8710.class_9154<?> id) {
        return PayloadTypeRegistry.playC2S().codec(id) != null && ServerPlayNetworking.hasReceiver(id);
    }

    public static void send(class_8710 payload) {
        if (!canSend(payload.method_56479())) {
            throw new IllegalStateException("Cannot send " + payload.method_56479() + ": not registered on both sides");
        }
        Object received = PayloadTypeRegistry.playC2S().codec(payload.method_56479()).decode(new class_9129());
        ServerPlayNetworking.receive(class_310.getInstance().field_1724.getServerPlayer(), (class_8710) received);
    }
}
