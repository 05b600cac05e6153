// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each client-to-server payload id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B> {
    /**
     * Only the play client-to-server registry exists here, whereas Fabric API also has playS2C and
     * the configuration-phase registries.
     */
    static PayloadTypeRegistry<class_9129> playC2S() {
        return Types.PLAY_C2S;
    }

    <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    /** The codec registered for id, or null. */
    class_9139<? super B, ?> codec(class_8710.class_9154<?> id);

    final class Types<B> implements PayloadTypeRegistry<B> {
        private static final Types<class_9129> PLAY_C2S = new Types<>();
        private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

        @Override
        public <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
            if (codecs.putIfAbsent(id, codec) != null) {
                throw new IllegalArgumentException("Packet type " + id + " is already registered");
            }
            return new class_8710.class_9155<>(id, codec);
        }

        @Override
        public class_9139<? super B, ?> codec(class_8710.class_9154<?> id) {
            return codecs.get(id);
        }
    }
}
