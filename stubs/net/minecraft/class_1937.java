// Stand-in for Minecraft's world.
package net.minecraft;

import java.util.*;

public class class_1937 {
	final Map<class_2338, class_2680> states = new HashMap<>();
	final boolean client;
	long time;

	public class_1937(boolean client) { this.client = client; }
	/**
	 * Ignores flags, which Minecraft uses for update notifications.
	 */
	public void method_8652(class_2338 pos, class_2680 state, int flags) { states.put(pos, state); }
	public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2680.AIR); }
	public long method_8510() { return time; }
	public void method_8441() { time++; }
	public boolean method_8608() { return client; }
}
