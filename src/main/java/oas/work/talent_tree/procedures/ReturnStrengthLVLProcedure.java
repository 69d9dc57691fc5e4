/*
 * Formats strength_lvl as text with no decimal places, for example 4. The § formatting code §6 is
 * prepended only at the capped level 9. A null entity yields an empty string.
 */
package oas.work.talent_tree.procedures;

import java.text.DecimalFormat;

import net.minecraft.world.entity.Entity;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class ReturnStrengthLVLProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		String txt = "";
		if (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_lvl == 9) {
			txt = "§6";
		}
		return txt + (new DecimalFormat("##").format(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_lvl));
	}
}
