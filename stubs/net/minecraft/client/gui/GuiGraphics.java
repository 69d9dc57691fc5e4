// Stand-in of Minecraft 1.20.4, which no registry serves: only what the mod and the launcher call.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing: it writes down what would be drawn, each at its place relative to the given
 * origin (the screen's top-left corner).
 */
public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();
	private final int originX, originY;
	private int translateX, translateY;

	public GuiGraphics(int originX, int originY) {
		this.originX = originX;
		this.originY = originY;
	}

	/** Moves what is drawn next, as the pose translation does. */
	public void translate(int x, int y) {
		translateX += x;
		translateY += y;
	}

	public void record(String what, float x, float y) {
		drawn.add(what + " at " + Math.round(x + translateX - originX) + "," + Math.round(y + translateY - originY));
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		// §6 is the gold formatting code.
		record((text.startsWith("§6") ? "gold " : "") + "text \"" + text.replace("§6", "") + "\"", x, y);
		return x;
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return drawString(font, text.getString(), x, y, color, dropShadow);
	}

	public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
		record("tooltip \"" + text.getString() + "\"", mouseX, mouseY);
	}

	public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
		boolean found = GuiGraphics.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
		record("texture " + texture + " " + width + "x" + height + (found ? "" : " MISSING"), x, y);
	}
}
