// Stand-in for Minecraft 1.21.11's Random (net.minecraft.util.math.random.Random), over java.util.Random.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        // java.util.Random permits concurrent use; Minecraft's version throws on multithreaded
        // access.
        return new Wrapped(new java.util.Random());
    }

    int method_43048(int bound);

    boolean method_43056();

    float method_43057();

    record Wrapped(java.util.Random random) implements class_5819 {
        @Override
        public int method_43048(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public boolean method_43056() {
            return random.nextBoolean();
        }

        @Override
        public float method_43057() {
            return random.nextFloat();
        }
    }
}
