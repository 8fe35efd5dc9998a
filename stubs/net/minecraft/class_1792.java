// Stand-in for Minecraft's item.
package net.minecraft;

public class class_1792 {
	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) { return class_1269.field_5812; }
}
