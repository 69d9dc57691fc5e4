// Stand-in of Minecraft 1.20.4, which no registry serves: only what the mod and the launcher call.
package com.mojang.blaze3d.platform;

/**
 * GLFW key codes.
 */
public class InputConstants {
	public static final int KEY_K = 75;
	public static final int KEY_ESCAPE = 256;
}
