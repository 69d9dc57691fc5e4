/*
 * Returns true when the entity's point count is above zero, so zero or a negative count means none
 * is available; null gives false.
 */
package oas.work.talent_tree.procedures;

import net.minecraft.world.entity.Entity;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class MoreProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).point > 0;
	}
}
