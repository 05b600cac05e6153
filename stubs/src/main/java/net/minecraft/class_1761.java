// Stand-in for Minecraft 1.21.11's ItemGroup (net.minecraft.item.ItemGroup): a creative tab's entries.
package net.minecraft;

public abstract class class_1761 {
    public interface class_7704 {
        void method_45421(class_1935 item);
    }
}
