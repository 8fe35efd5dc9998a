/*
 * Runs after the hooked method on class_1792 returns, and acts only on the world side where
 * method_8608 is true and only when the result passes method_23665. It maps the held item to one
 * of two block states and takes the target as the crosshair block hit offset by method_17780. It
 * writes that state locally, records it with the current world tick so the network handler can
 * keep or drop it, then swings the hand.
 */
package com.pridelia.mixin.client;

import com.pridelia.TorrentMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1792.class)
public class BucketItemMixin {

	/**
	 * It injects at RETURN so the original logic runs first and its result can be checked.
	 */
	@Inject(method = "method_7836(Lnet/minecraft/class_1937;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1269;", at=@At("RETURN"))
	private void onUse(class_1937 world, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
		if (!world.method_8608()) return;

		class_1269 result = cir.getReturnValue();
		if (result == null || !result.method_23665()) return;

		// The mixin targets every class_1792, so this check limits it to class_1755 instances.
		if (!((Object) this instanceof class_1755)) return;

		class_1799 stack = player.method_5998(hand);
		class_1792 item = stack.method_7909();

		class_2680 predicted = null;

		// Only these two items give a predicted state, and any other item ends here with nothing
		// recorded.
		if (item == class_1802.field_8705) {
			predicted = class_2246.field_10382.method_9564();
		} else if (item == class_1802.field_8187) {
			predicted = class_2246.field_10164.method_9564();
		} else {
			return;
		}

		class_310 client = class_310.method_1551();
		if (client == null || client.field_1687 == null) return;

		if (client.field_1765 == null) return;
		// Only a class_3965 hit gives both a position and the side that the offset below needs.
		if (!(client.field_1765 instanceof class_3965)) return;
		class_3965 blockHit = (class_3965) client.field_1765;

		class_2338 pos = blockHit.method_17777().method_10093(blockHit.method_17780());
		if (pos == null) return;

		// apply immediately on the client (local-only)
		TorrentMod.applyLocalPlacement(pos, predicted);

		// record prediction for reconciliation with server updates
		long tick = client.field_1687.method_8510();
		// The tick is recorded after the local write, and it is the same world tick that the
		// expiry checks compare against.
		TorrentMod.predictPlacement(pos, predicted, tick);

		// swing the player's hand
		try {
			// A failure here is swallowed, so the placement and prediction already done stay in
			// place.
			if (client.field_1724 != null) client.field_1724.method_6104(hand);
		} catch (Throwable ignored) {
			// ignore any failure while swinging
		}
	}	
}
