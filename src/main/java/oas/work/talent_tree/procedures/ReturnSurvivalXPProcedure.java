/*
 * Produces the survival XP progress text in the form current/max, or a max marker once the
 * survival level is 9.
 */
package oas.work.talent_tree.procedures;

import java.text.DecimalFormat;

import net.minecraft.world.entity.Entity;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class ReturnSurvivalXPProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// At level 9 no progress is shown.
		if (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_lvl == 9) {
			return "§6-max-";
		}
		// Both values print without fraction digits, so 12.0 and 50.0 give 12/50.
		return new DecimalFormat("##").format(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_xp) + "/"
				+ new DecimalFormat("##").format(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_xp_max);
	}
}
