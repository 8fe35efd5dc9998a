// Stand-in for Minecraft's client.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	static final class_310 instance = new class_310();
	public class_1937 field_1687;
	public class_239 field_1765;
	public class_1657 field_1724;

	public static class_310 method_1551() { return instance; }

	// The world's tick, then the end-of-tick handlers.
	public void method_1574() {
		field_1687.method_8441();
		ClientTickEvents.END_CLIENT_TICK.forEach(handler -> handler.onEndTick(this));
	}
}
