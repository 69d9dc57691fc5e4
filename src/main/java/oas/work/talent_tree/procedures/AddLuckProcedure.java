/*
 * Spends one talent point on one luck xp. When the xp reaches its threshold, it gains a luck
 * level, grows the threshold by 10 percent, and rewrites the player's base luck attribute from the
 * new level. Each variable change is synced to the player before the next one is read.
 */
package oas.work.talent_tree.procedures;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class AddLuckProcedure {
    public static void execute(Entity entity) {
        if(entity == null) return;
        // Level 9 is the cap, and it is checked before any change, so a call at the cap takes no
        // point. Points are spent without checking the remaining count.
        if((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).luck_lvl<9) {
            {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.luck_xp=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).luck_xp+1;_vars.syncPlayerVariables(entity);}
            {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.point=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point-1;_vars.syncPlayerVariables(entity);}
            // One level-up at most per call. Example: xp 10 with threshold 10 gives xp 0, one more
            // level and threshold 11; a threshold of 11 then grows to 12.1, which rounds to 12.
            // The entity is cast to LivingEntity to reach its luck attribute.
            if((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).luck_xp>=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).luck_xp_max) {
                {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.luck_xp=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).luck_xp-(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).luck_xp_max;_vars.syncPlayerVariables(entity);}
                {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.luck_lvl=(entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).luck_lvl+1;_vars.syncPlayerVariables(entity);}
                {TalentTreeModVariables.PlayerVariables _vars=entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);_vars.luck_xp_max=Math.round((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).luck_xp_max*1.1);_vars.syncPlayerVariables(entity);}
                ((LivingEntity)entity).getAttribute(Attributes.LUCK).setBaseValue(new Object() {
                    // The base luck is built as text: "1." followed by the level formatted with no
                    // fraction digits. Level 3 gives "1.3" and a base luck of 1.3. With the cap at
                    // 9, a level reached here stays one digit.
                    double convert(String s) {
                        try {
                            return Double.parseDouble(s.trim());
                        } catch (Exception e) {
                        }
                        // If the text cannot be parsed, the exception is swallowed and base luck
                        // is set to 0.
                        return 0;
                    }
                }.convert(("1." + new DecimalFormat("##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).luck_lvl))));
            }
        }
    }
}
