/*
 * Formats the entity's point count as text with no decimal places, rounding half-even by default.
 * A null entity gives an empty string.
 */
package oas.work.talent_tree.procedures;

import java.text.DecimalFormat;

import net.minecraft.world.entity.Entity;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class ReturnPointProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return (new DecimalFormat("##").format(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).point));
	}
}
