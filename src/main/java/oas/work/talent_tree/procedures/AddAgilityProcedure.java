/*
 * Spends one talent point to add one agility xp. When the xp reaches the current threshold, it
 * turns that xp into an agility level and raises the threshold by 20 percent. Each field change
 * reads the player's variables afresh and syncs them at once, so every step sees the value written
 * by the step before it.
 */
package oas.work.talent_tree.procedures;

import net.minecraft.world.entity.Entity;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class AddAgilityProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Level 9 is the cap, and it is checked before anything changes, so a call at level 9
		// neither takes a point nor adds xp. The point count itself is not checked here.
		if ((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).agility_lvl < 9) {
			{
				TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
				_vars.agility_xp = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).agility_xp + 1;
				_vars.syncPlayerVariables(entity);
			}
			{
				TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
				_vars.point = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point - 1;
				_vars.syncPlayerVariables(entity);
			}
			// At most one level is gained per call. Example: xp 9 with threshold 10 becomes xp 10,
			// then xp 0, one more level and threshold 12.
			if ((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).agility_xp >= (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).agility_xp_max) {
				{
					TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
					// The xp is reduced before the threshold grows, so any leftover is measured
					// against the old threshold. Math.round keeps the threshold whole: 12 times
					// 1.2 is 14.4, which rounds to 14.
					_vars.agility_xp = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).agility_xp - (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).agility_xp_max;
					_vars.syncPlayerVariables(entity);
				}
				{
					TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
					_vars.agility_lvl = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).agility_lvl + 1;
					_vars.syncPlayerVariables(entity);
				}
				{
					TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
					_vars.agility_xp_max = Math.round((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).agility_xp_max * 1.2);
					_vars.syncPlayerVariables(entity);
				}
			}
		}
	}
}
