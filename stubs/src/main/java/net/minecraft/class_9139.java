// Stand-in for Minecraft 1.21.11's PacketCodec (net.minecraft.network.codec.PacketCodec): decoding only.
package net.minecraft;

public interface class_9139<B, V> {
    static <B, V> class_9139<B, V> method_56431(V value) {
        return buffer -> value;
    }

    V decode(B buffer);
}
