// Stand-in for Minecraft's blocks.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10382 = new class_2248(class_2680.WATER), field_10164 = new class_2248(class_2680.LAVA);
}
