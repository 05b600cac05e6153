// Stand-in for Minecraft 1.21.11's ItemGroups (net.minecraft.item.ItemGroups).
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_41060 = class_5321.method_29179(class_7924.ITEM_GROUP, class_2960.method_60655("minecraft", "tools_and_utilities"));

    private class_7706() {
    }
}
