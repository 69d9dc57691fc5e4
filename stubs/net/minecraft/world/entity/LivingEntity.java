// Stand-in of Minecraft 1.20.4, which no registry serves: only what the mod and the launcher call.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
	public float yBodyRot, yHeadRot, yHeadRotO;
	public boolean sleeping;

	public LivingEntity(Level level) {
		super(level);
		for (Attribute attribute : Attributes.ALL)
			attributes.put(attribute, new AttributeInstance(attribute));
	}

	public AttributeInstance getAttribute(Attribute attribute) {
		return attributes.get(attribute);
	}

	public boolean isSleeping() {
		return sleeping;
	}

	/**
	 * Saves each attribute as a named double in one compound under Attributes, unlike Minecraft,
	 * which writes a list of entries with their modifiers.
	 */
	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		CompoundTag saved = new CompoundTag();
		attributes.forEach((attribute, instance) -> saved.putDouble(attribute.name(), instance.getBaseValue()));
		tag.put("Attributes", saved);
	}

	/**
	 * An attribute missing from the tag gets base 0 here, while Minecraft leaves an attribute it
	 * does not find at its current value.
	 */
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		attributes.forEach((attribute, instance) -> instance.setBaseValue(tag.getCompound("Attributes").getDouble(attribute.name())));
	}
}
