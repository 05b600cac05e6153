// Stand-in for Minecraft 1.21.11's CustomPayload (net.minecraft.network.packet.CustomPayload), its Id and its Type.
package net.minecraft;

public interface class_8710 {
    class_8710.class_9154<? extends class_8710> method_56479();

    record class_9154<T extends class_8710>(class_2960 id) {
    }

    record class_9155<B, T extends class_8710>(class_8710.class_9154<T> id, class_9139<B, T> codec) {
    }
}
