// Stand-in of Minecraft 1.20.4, which no registry serves: only what the mod and the launcher call.
package com.mojang.blaze3d.systems;

/**
 * No renderer here: the render state calls do nothing.
 */
public class RenderSystem {
	public static void setShaderColor(float red, float green, float blue, float alpha) {
	}

	public static void enableBlend() {
	}

	public static void defaultBlendFunc() {
	}

	public static void disableBlend() {
	}
}
