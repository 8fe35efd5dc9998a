// Stand-in for Minecraft's client network handler.
package net.minecraft;

public class class_634 {
	public void method_11136(class_2626 packet) { class_310.method_1551().field_1687.method_8652(packet.method_11309(), packet.method_11308(), 19); }
}
