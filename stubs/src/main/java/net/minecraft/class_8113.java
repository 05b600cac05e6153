// Stand-in for Minecraft 1.21.11's DisplayEntity (net.minecraft.entity.decoration.DisplayEntity) with its block and
// item kinds. The setters are private, as in the game: the mod reaches them through its accessor mixins.
package net.minecraft;

/**
 * Each setter only stores a plain field that nothing reads, whereas the game's display entity
 * keeps these values in tracked data synced to clients.
 */
public abstract class class_8113 extends class_1297 {
    private class_4590 transformation;
    private int teleportDuration;
    private class_8104 brightness;
    private float viewRange = 1.0F;
    private float displayWidth;
    private float displayHeight;
    private int glowColorOverride = -1;
    private class_8113.class_8114 billboardMode;

    protected class_8113(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public void method_48847(class_8113.class_8114 billboardMode) {
        this.billboardMode = billboardMode;
    }

    private void method_48849(class_4590 transformation) {
        this.transformation = transformation;
    }

    private void method_52526(int teleportDuration) {
        this.teleportDuration = teleportDuration;
    }

    private void method_48846(class_8104 brightness) {
        this.brightness = brightness;
    }

    private void method_48861(float viewRange) {
        this.viewRange = viewRange;
    }

    private void method_48873(float displayWidth) {
        this.displayWidth = displayWidth;
    }

    private void method_48875(float displayHeight) {
        this.displayHeight = displayHeight;
    }

    private void method_48858(int glowColorOverride) {
        this.glowColorOverride = glowColorOverride;
    }

    public enum class_8114 {
        field_42406
    }

    public static class class_8115 extends class_8113 {
        private class_2680 blockState;

        public class_8115(class_1299<?> type, class_1937 world) {
            super(type, world);
        }

        private void method_48883(class_2680 blockState) {
            this.blockState = blockState;
        }
    }

    public static class class_8122 extends class_8113 {
        private class_1799 itemStack = class_1799.field_8037;
        private class_811 displayContext;

        public class_8122(class_1299<?> type, class_1937 world) {
            super(type, world);
        }

        private void method_48897(class_1799 itemStack) {
            this.itemStack = itemStack;
        }

        private void method_48896(class_811 displayContext) {
            this.displayContext = displayContext;
        }
    }
}
