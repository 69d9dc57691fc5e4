/*
 * Spends one talent point on one resistance xp. When the xp reaches its threshold, it gains a
 * resistance level, grows the threshold by 20 percent, and sets the entity's base armor to the new
 * level. Each variable change is synced to the player before the next read.
 */
package oas.work.talent_tree.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class AddResistanceProcedure {
    public static void execute(Entity entity) {
        if(entity == null) return;
        // Resistance stops at level 9. The guard runs before any change, so a call at the cap
        // costs nothing. The remaining point count is not checked here.
        if((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).resistance_lvl<9) {
            {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.resistance_xp=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).resistance_xp+1;_vars.syncPlayerVariables(entity);}
            {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.point=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point-1;_vars.syncPlayerVariables(entity);}
            // One level-up at most per call. Example: xp 10 with threshold 10 gives xp 0, one more
            // level and threshold 12. The subtraction uses the old threshold because it runs
            // first. After that, base armor equals the new level, so level 4 gives 4 armor. This
            // needs the entity to be a LivingEntity, since it is cast without a check.
            if((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).resistance_xp>=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).resistance_xp_max) {
                {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.resistance_xp=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).resistance_xp-(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).resistance_xp_max;_vars.syncPlayerVariables(entity);}
                {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.resistance_lvl=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).resistance_lvl+1;_vars.syncPlayerVariables(entity);}
                {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.resistance_xp_max=Math.round((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).resistance_xp_max*1.2);_vars.syncPlayerVariables(entity);}
                ((LivingEntity)entity).getAttribute(Attributes.ARMOR).setBaseValue((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).resistance_lvl);
            }
        }
    }
}
