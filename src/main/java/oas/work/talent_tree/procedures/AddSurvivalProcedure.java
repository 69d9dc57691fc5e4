/*
 * Spends one talent point to add one survival xp and, once xp reaches the current requirement,
 * levels survival up and resets the entity's base max health. All state lives in the
 * PLAYER_VARIABLES attachment. Each step reads it fresh with getData, writes one field, then calls
 * syncPlayerVariables before the next step. Survival stops rising at level 9.
 */
package oas.work.talent_tree.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class AddSurvivalProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Level 9 is the cap, so a call at 9 changes nothing, matching
		// ButtonSurvivalVerifProcedure. This method does not itself check that point is positive.
		if (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_lvl < 9) {
			{
				TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
				_vars.survival_xp = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_xp + 1);
				_vars.syncPlayerVariables(entity);
			}
			{
				TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
				_vars.point = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).point - 1);
				_vars.syncPlayerVariables(entity);
			}
			// Level up: keep the excess xp, raise the level and grow the next requirement
			if (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_xp >= entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_xp_max) {
				{
					TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
					// This has to run before survival_xp_max grows, so the excess is measured
					// against the requirement that was just met.
					_vars.survival_xp = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_xp - entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_xp_max);
					_vars.syncPlayerVariables(entity);
				}
				{
					TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
					_vars.survival_lvl = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_lvl + 1);
					_vars.syncPlayerVariables(entity);
				}
				{
					TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
					// The factor is 1.25, against 1.2 for strength: a requirement of 10 becomes
					// round(12.5) = 13, then round(16.25) = 16.
					_vars.survival_xp_max = Math.round((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_xp_max * 1.25));
					_vars.syncPlayerVariables(entity);
				}
				((LivingEntity) entity).getAttribute(Attributes.MAX_HEALTH).setBaseValue((20 + entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).survival_lvl));
			}
		}
	}
}
