/*
 * Keeps at most one pending prediction (position, state, tick) in static fields that mixins set
 * through predictPlacement and read as one consistent Prediction through snapshot. A client tick
 * handler drops it once it is more than 2 ticks older than the world's method_8510 value.
 * applyLocalPlacement writes a state straight into the client's world.
 */
package com.pridelia;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class TorrentMod implements ClientModInitializer {

	/**
	 * Null means no prediction is pending; snapshot also needs predictedState to be non-null.
	 */
	private static volatile class_2338 predictedPos = null;
	private static volatile class_2680 predictedState = null;
	/**
	 * -1 is paired with the null position and state while nothing is pending.
	 */
	private static volatile long predictedTick = -1L;

	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register((client) -> {
			if (client == null) return;
			if (client.field_1687 == null) return;

			long now = client.field_1687.method_8510();
	
			// For example, a prediction recorded at tick 100 is cleared at the end of tick 103,
			// because 103 - 100 = 3 > 2.
			if (predictedPos != null && (now - predictedTick) > 2) {
				clearPrediction();
			}
		});
	}

	// called by mixins when a predicted placement is performed
	public static void predictPlacement(class_2338 pos, class_2680 state, long tick) {
		if (pos == null || state == null) return;
		// All three fields change under the class lock, which snapshot also takes, so a reader
		// never sees parts of two predictions.
		synchronized (TorrentMod.class) {
			predictedPos = pos.method_10062();
			predictedState = state;
			predictedTick = tick;
		}
	}

	public static void clearPrediction() {
		synchronized (TorrentMod.class) {
			predictedPos = null;
			predictedState = null;
			predictedTick = -1L;
		}
	}

	// Helper to get prediction atomically
	public static Prediction snapshot() {
		synchronized (TorrentMod.class) {
			// Returns null when nothing is pending, and callers read that as no prediction.
			if (predictedPos == null || predictedState == null) return null;
			return new Prediction(predictedPos, predictedState, predictedTick);
		}
	}

	@Environment(EnvType.CLIENT)
	public static final class Prediction {
		public final class_2338 pos;
		public final class_2680 state;
		public final long tick;

		public Prediction(class_2338 pos, class_2680 state, long tick) {
			this.pos = pos;
			this.state = state;
			this.tick = tick;
		}
	}

	public static void applyLocalPlacement(class_2338 pos, class_2680 state) {
		// This does nothing when there is no client or no loaded world in field_1687.
		class_310 client = class_310.method_1551();
		if (client == null) return;
		if (client.field_1687 == null) return;
		client.field_1687.method_8652(pos, state, 0x03);
	}

}
