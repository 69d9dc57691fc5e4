/*
 * Spends one talent point to add one strength xp and, once xp reaches the current requirement,
 * levels strength up and resets the entity's base attack damage. All state lives in the
 * PLAYER_VARIABLES attachment. Each step reads it fresh with getData, writes one field, then calls
 * syncPlayerVariables before the next step runs. Strength stops rising at level 9.
 */
package oas.work.talent_tree.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class AddStrengthProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Level 9 is the cap, so a call at 9 changes nothing, matching the < 9 test in
		// ButtonStrengthVerifProcedure. This method does not itself check that point is positive.
		if (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_lvl < 9) {
			{
				TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
				_vars.strength_xp = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_xp + 1);
				_vars.syncPlayerVariables(entity);
			}
			{
				TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
				_vars.point = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).point - 1);
				_vars.syncPlayerVariables(entity);
			}
			// Level up: keep the excess xp, raise the level and grow the next requirement
			if (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_xp >= entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_xp_max) {
				{
					TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
					// This has to run before strength_xp_max grows, so the excess is measured
					// against the requirement that was just met.
					_vars.strength_xp = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_xp - entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_xp_max);
					_vars.syncPlayerVariables(entity);
				}
				{
					TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
					_vars.strength_lvl = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_lvl + 1);
					_vars.syncPlayerVariables(entity);
				}
				{
					TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
					// Example: a requirement of 10 becomes 12, and then round(14.4) = 14.
					_vars.strength_xp_max = Math.round((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_xp_max * 1.2));
					_vars.syncPlayerVariables(entity);
				}
				((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue((1 + entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).strength_lvl));
			}
		}
	}
}
