/*
 * Builds the display text for an entity's survival level, and returns an empty string when the
 * entity is null.
 */
package oas.work.talent_tree.procedures;

import java.text.DecimalFormat;

import net.minecraft.world.entity.Entity;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class ReturnSurvivalLVLProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		String txt = "";
		// Level 9 gets the §6 colour prefix; DecimalFormat "##" prints no fraction digits, so 9.0
		// shows as 9.
		if (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_lvl == 9) {
			txt = "§6";
		}
		return txt + new DecimalFormat("##").format(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_lvl);
	}
}
