// Stand-in for Minecraft 1.21.11's SlotDisplay (net.minecraft.recipe.display.SlotDisplay) and its ItemSlotDisplay.
package net.minecraft;

public interface class_10302 {
    class_10302 EMPTY = new class_10302() {
    };

    record class_10306(class_1792 item) implements class_10302 {
    }
}
