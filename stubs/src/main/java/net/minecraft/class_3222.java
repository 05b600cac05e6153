// Stand-in for Minecraft 1.21.11's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity).
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(world, new class_1661());
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    @Override
    public class_3218 method_73183() {
        return method_51469();
    }

    /** Host side: a right click with the item in hand, as the server handles it. */
    public class_1269 useItem(class_1268 hand) {
        return method_5998(hand).method_7909().method_7836(world, this, hand);
    }
}
