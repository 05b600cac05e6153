// Stand-in for Minecraft 1.21.11's ActionResult (net.minecraft.util.ActionResult): CONSUME, PASS and FAIL.
package net.minecraft;

public interface class_1269 {
    class_1269.class_9860 field_21466 = new class_1269.class_9860();
    class_1269.class_9859 field_5811 = new class_1269.class_9859();
    class_1269.class_9857 field_5814 = new class_1269.class_9857();

    record class_9860() implements class_1269 {
    }

    record class_9859() implements class_1269 {
    }

    record class_9857() implements class_1269 {
    }
}
