/*
 * Mixin invoker for class_8113.class_8122. Casting an instance here exposes method_48897 and
 * method_48896, which take a class_1799 and a class_811.
 */
package com.jalnenor.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_811;
import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_8113.class_8122.class)
public interface ItemDisplayEntityAccessor {
    @Invoker("method_48897")
    void jalneNor$setItemStack(class_1799 itemStack);

    @Invoker("method_48896")
    void jalneNor$setItemDisplayContext(class_811 displayContext);
}
