/*
 * Spends one talent point on one endurance xp. When the xp reaches its threshold, the xp is turned
 * into an endurance level and the threshold grows by 20 percent. Each field change re-reads the
 * player's variables and syncs them straight away.
 */
package oas.work.talent_tree.procedures;

import net.minecraft.world.entity.Entity;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class AddEnduranceProcedure {
    public static void execute(Entity entity) {
        if(entity == null) return;
        // Endurance stops at level 9. Because the guard runs first, a call at the cap changes
        // nothing and costs no point. Available points are not checked before one is spent.
        if((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).endurance_lvl<9) {
            {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.endurance_xp=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).endurance_xp+1;_vars.syncPlayerVariables(entity);}
            {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.point=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point-1;_vars.syncPlayerVariables(entity);}
            // Only one level-up can happen per call. The xp subtraction uses the old threshold,
            // and only then do the level and threshold rise. Example: xp 10 against threshold 10
            // gives xp 0, one more level and threshold 12; a threshold of 12 next grows to 14.4,
            // which rounds to 14.
            if((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).endurance_xp>=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).endurance_xp_max) {
                {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.endurance_xp=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).endurance_xp-(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).endurance_xp_max;_vars.syncPlayerVariables(entity);}
                {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.endurance_lvl=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).endurance_lvl+1;_vars.syncPlayerVariables(entity);}
                {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.endurance_xp_max=Math.round((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).endurance_xp_max*1.2);_vars.syncPlayerVariables(entity);}
            }
        }
    }
}
