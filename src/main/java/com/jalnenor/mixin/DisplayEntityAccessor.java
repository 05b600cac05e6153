/*
 * Mixin invoker interface for class_8113. At runtime that class implements it, so casting an
 * instance to this type lets callers reach seven of its methods, each taking the single value in
 * its signature. The cast only works on real class_8113 objects (or subclasses); anything else
 * throws ClassCastException.
 */
package com.jalnenor.mixin;

import net.minecraft.class_4590;
import net.minecraft.class_8104;
import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_8113.class)
public interface DisplayEntityAccessor {
    @Invoker("method_48849")
    void jalneNor$setTransformation(class_4590 transformation);

    @Invoker("method_52526")
    void jalneNor$setTeleportDuration(int teleportDuration);

    @Invoker("method_48846")
    void jalneNor$setBrightness(class_8104 brightness);

    @Invoker("method_48861")
    void jalneNor$setViewRange(float viewRange);

    @Invoker("method_48873")
    void jalneNor$setDisplayWidth(float displayWidth);

    @Invoker("method_48875")
    void jalneNor$setDisplayHeight(float displayHeight);

    @Invoker("method_48858")
    void jalneNor$setGlowColorOverride(int glowColorOverride);
}
