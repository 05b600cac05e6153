// Stand-in for Minecraft 1.21.11's RegistryEntry (net.minecraft.registry.entry.RegistryEntry) and its Reference.
package net.minecraft;

public interface class_6880<T> {
    boolean method_40225(class_5321<T> key);

    T comp_349();

    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean method_40225(class_5321<T> key) {
            return this.key.equals(key);
        }

        @Override
        public T comp_349() {
            return value;
        }

        /**
         * Prints just the id; the game's Reference prints its key and value.
         */
        @Override
        public String toString() {
            return key.method_29177().toString();
        }
    }
}
