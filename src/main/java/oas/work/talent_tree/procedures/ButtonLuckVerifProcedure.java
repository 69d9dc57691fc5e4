/*
 * Returns true only when MoreProcedure finds a spare point and luck_lvl is under 9; a null entity
 * gives false.
 */
package oas.work.talent_tree.procedures;

import net.minecraft.world.entity.Entity;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class ButtonLuckVerifProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (MoreProcedure.execute(entity) && entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).luck_lvl < 9);
	}
}
