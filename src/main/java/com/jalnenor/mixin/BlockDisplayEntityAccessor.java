/*
 * Mixin invoker: callers cast a class_8113.class_8115 instance to this interface to call its
 * method_48883 with a class_2680.
 */
package com.jalnenor.mixin;

import net.minecraft.class_2680;
import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_8113.class_8115.class)
public interface BlockDisplayEntityAccessor {
    @Invoker("method_48883")
    void jalneNor$setBlockState(class_2680 blockState);
}
