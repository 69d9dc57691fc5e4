/*
 * Builds the strength progress text as xp/xp_max, for example 3/12. At level 9 a -max- marker
 * replaces it, and a null entity gives an empty string.
 */
package oas.work.talent_tree.procedures;

import java.text.DecimalFormat;

import net.minecraft.world.entity.Entity;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class ReturnStrengthXPProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		if (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_lvl == 9) {
			return "§6-max-";
		}
		// The "##" pattern prints no fraction digits and rounds half-even by default, so 2.5
		// prints as 2.
		return (new DecimalFormat("##").format(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_xp)) + "/" + (new DecimalFormat("##").format(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_xp_max));
	}
}
