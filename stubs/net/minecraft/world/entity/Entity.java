// Stand-in of Minecraft 1.20.4, which no registry serves: only what the mod and the launcher call.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentHolder;

/**
 * An entity with no world: it stands at the spawn point, and the launcher sets the states it is in.
 */
public class Entity extends AttachmentHolder {
	private final Level level;
	private CompoundTag persistentData = new CompoundTag();
	private float yRot, xRot;
	public boolean sprinting, swimming, shiftKeyDown, inLava, onFire;

	public Entity(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public BlockPos blockPosition() {
		return new BlockPos(0, 64, 0);
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public boolean isSwimming() {
		return swimming;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public boolean isInLava() {
		return inLava;
	}

	public boolean isOnFire() {
		return onFire;
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.put("neoforge:attachments", serializeAttachments());
		tag.put("NeoForgeData", persistentData);
		addAdditionalSaveData(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		deserializeAttachments(tag.getCompound("neoforge:attachments"));
		persistentData = tag.getCompound("NeoForgeData");
		readAdditionalSaveData(tag);
	}

	protected void addAdditionalSaveData(CompoundTag tag) {
	}

	protected void readAdditionalSaveData(CompoundTag tag) {
	}
}
