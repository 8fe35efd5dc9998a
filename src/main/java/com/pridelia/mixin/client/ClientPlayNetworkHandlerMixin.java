package com.pridelia.mixin.client;

import com.pridelia.TorrentMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2626;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

	@Inject(method = "method_11136(Lnet/minecraft/class_2626;)V", at=@At("HEAD"), cancellable=true)
	private void onBlockUpdate(class_2626 packet, CallbackInfo ci) {
		// Any exception lets the update reach the vanilla handler uncancelled.
		try {
			class_310 client = class_310.method_1551();
			if (client == null) return;
			if (client.field_1687 == null) return;
			if (packet == null) return;

			class_2338 pos = packet.method_11309();
			class_2680 serverState = packet.method_11308();

			var prediction = TorrentMod.snapshot();
			if (prediction == null) return; // no predictions pending

			// if prediction older than 2 ticks, clear and allow server update
			long now = client.field_1687.method_8510();
			// A stale prediction is dropped on any packet, even one for another position, and that
			// update goes through.
			if ((now - prediction.tick) > 2) {
				TorrentMod.clearPrediction();
				return;
			}

			// only updates for the predicted block pos are reconciled
			if (!prediction.pos.equals(pos)) return;

			// server says AIR -> cancel update so client keeps predicted block
			if (serverState.method_26215()) {
				// cancel to prevent overwriting our local predicted block
				ci.cancel();
				return;
			}

			// else if server state equals prediction, accept and clear
			if (serverState.equals(prediction.state)) {
				TorrentMod.clearPrediction();
				return;
			}

			// otherwise clear the prediction and let server's authoritative state be applied
			TorrentMod.clearPrediction();
		} catch (Throwable t) {
			return;
		}
	}
}
