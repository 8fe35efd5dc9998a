/*
 * Drives the mod's client-side fluid prediction through the example session: a bucket used on a
 * block's top shows its fluid one block above, a server update there is held back, confirmed or
 * replaced, and ticks expire it.
 */
package com.pridelia;

import static example.ClientSession.*;
import static net.minecraft.class_1802.*;
import static net.minecraft.class_2680.*;
import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.stub.ModClassLoader;
import net.minecraft.*;
import org.junit.jupiter.api.*;

// In the example's client session, the mod loaded by the stand-in loader.
class TorrentModTest {
	@BeforeAll
	static void load() throws Exception {
		ModClassLoader.start();
	}

	@BeforeEach
	void session() {
		// The prediction is static, so each test clears it first.
		TorrentMod.clearPrediction();
		start();
	}

	@Test
	void loadingRegistersTheTickHandler() {
		assertEquals(1, ClientTickEvents.END_CLIENT_TICK.size());
	}

	@Test
	void bucketsPredictTheirFluidAtTheNeighbour() {
		// One tick first, so the snapshot records world time 1.
		client.method_1574();
		assertEquals(WATER, use(field_8705));
		assertEquals(1, TorrentMod.snapshot().tick);
		assertEquals(class_1268.field_5808, client.field_1724.field_6266);
		assertEquals(LAVA, use(field_8187));
	}

	@Test
	void otherItemsServerWorldsAndMissesChangeNothing() {
		assertEquals(AIR, use(new class_1792()));
		assertEquals(AIR, use(new class_1755()));
		client.field_1687 = new class_1937(false);
		assertEquals(AIR, use(field_8705));
		start();
		client.field_1765 = new class_239() {};
		assertEquals(AIR, use(field_8705));
		assertNull(TorrentMod.snapshot());
	}

	@Test
	void serverUpdatesAreReconciledWithThePrediction() {
		use(field_8705);
		assertEquals(LAVA, update(new class_2338(1, 65, 0), LAVA));
		// Server AIR that contradicts a fresh prediction is held back; matching WATER confirms the
		// prediction and clears it.
		assertEquals(WATER, update(pos, AIR));
		assertEquals(WATER, update(pos, WATER));
		assertNull(TorrentMod.snapshot());
		use(field_8705);
		assertEquals(LAVA, update(pos, LAVA));
		assertNull(TorrentMod.snapshot());
		use(field_8705);
		// World ticks alone, without the end-tick handler, age the prediction enough that the
		// server's AIR applies.
		for (int i = 0; i < 3; i++) client.field_1687.method_8441();
		assertEquals(AIR, update(pos, AIR));
	}

	@Test
	void theClientTickExpiresAPredictionAfterTwoTicks() {
		use(field_8705);
		client.method_1574();
		client.method_1574();
		assertNotNull(TorrentMod.snapshot());
		client.method_1574();
		assertNull(TorrentMod.snapshot());
	}
}
