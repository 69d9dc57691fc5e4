// Stand-in of Minecraft 1.20.4, which no registry serves: only what the mod and the launcher call.
package net.minecraft.client.gui.screens.inventory;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class InventoryScreen {
	/** Writes down the entity with the facing it has while it is drawn. */
	public static void renderEntityInInventory(GuiGraphics guiGraphics, float x, float y, int scale, Vector3f translate, Quaternionf pose, @Nullable Quaternionf cameraOrientation, LivingEntity entity) {
		guiGraphics.record(String.format(Locale.ROOT, "entity %s scale %d, body yaw %.1f, head yaw %.1f, pitch %.1f", entity.getClass().getSimpleName(), scale, entity.yBodyRot, entity.yHeadRot, entity.getXRot()), x, y);
	}
}
