/*
 * A data-free payload used as a pure signal. It has one shared INSTANCE, an ID from
 * JalneNor.id("shoot_shard"), and a codec built around INSTANCE.
 */
package com.jalnenor.network;

import com.jalnenor.JalneNor;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ShootShardPayload() implements class_8710 {
    public static final ShootShardPayload INSTANCE = new ShootShardPayload();
    public static final class_8710.class_9154<ShootShardPayload> ID = new class_8710.class_9154<>(JalneNor.id("shoot_shard"));
    public static final class_9139<class_9129, ShootShardPayload> CODEC = class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
