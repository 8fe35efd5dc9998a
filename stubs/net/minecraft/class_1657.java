// Stand-in for Minecraft's player.
package net.minecraft;

public class class_1657 {
	/**
	 * One slot; Minecraft has two hands.
	 */
	final class_1799[] stacks = new class_1799[1];
	public class_1268 field_6266;

	public class_1799 method_5998(class_1268 hand) { return stacks[hand.ordinal()]; }
	public void method_6122(class_1268 hand, class_1799 stack) { stacks[hand.ordinal()] = stack; }
	public void method_6104(class_1268 hand) { field_6266 = hand; }
}
