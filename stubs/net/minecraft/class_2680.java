// Stand-in for Minecraft's block state: the default states of the blocks.
package net.minecraft;

public enum class_2680 {
	AIR, WATER, LAVA;

	public boolean method_26215() { return this == AIR; }
}
