// Stand-in of Minecraft 1.20.4, which no registry serves: only what the mod and the launcher call.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

/**
 * The attributes the mod sets, with a player's default base values.
 */
public class Attributes {
	public static final Attribute MAX_HEALTH = new Attribute("generic.max_health", 20);
	public static final Attribute MOVEMENT_SPEED = new Attribute("generic.movement_speed", 0.1);
	public static final Attribute LUCK = new Attribute("generic.luck", 0);
	public static final Attribute ATTACK_DAMAGE = new Attribute("generic.attack_damage", 1);
	public static final Attribute ARMOR = new Attribute("generic.armor", 0);
	public static final List<Attribute> ALL = List.of(MAX_HEALTH, MOVEMENT_SPEED, LUCK, ATTACK_DAMAGE, ARMOR);
}
