/*
 * On the client, injects at the head of class_310.method_1536 and may send ShootShardPayload to
 * the server. Sending needs a local player (field_1724) for whom method_7325 is false, holding
 * JalneNor.WAND with CONCENTRATION above zero. The injection never cancels, so the original method
 * always continues.
 */
package com.jalnenor.mixin;

import com.jalnenor.JalneNor;
import com.jalnenor.magic.MagicHandler;
import com.jalnenor.magic.ModEnchantments;
import com.jalnenor.network.ShootShardPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @Inject(method = "method_1536", at = @At("HEAD"))
    private void jalneNor$shootConcentrationShard(CallbackInfoReturnable<Boolean> cir) {
        // The double cast through Object reaches the mixed-in client instance from inside this
        // mixin class.
        class_310 client = (class_310) (Object) this;
        if (client.field_1724 == null || client.field_1724.method_7325()) {
            return;
        }

        class_1799 stack = client.field_1724.method_6047();
        // canSend keeps the packet from going to a server that has not declared it accepts this
        // payload ID.
        if (!stack.method_31574(JalneNor.WAND)
                || MagicHandler.getEnchantmentLevel(stack, ModEnchantments.CONCENTRATION, client.field_1724) <= 0
                || !ClientPlayNetworking.canSend(ShootShardPayload.ID)) {
            return;
        }

        ClientPlayNetworking.send(ShootShardPayload.INSTANCE);
    }
}
