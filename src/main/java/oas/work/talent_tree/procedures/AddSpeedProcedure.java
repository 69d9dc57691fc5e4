/*
 * Spends one talent point on one speed xp. When the xp reaches its threshold, it gains a speed
 * level, grows the threshold by 25 percent, and sets the entity's base movement speed from the new
 * level. Each variable change is synced before the next read, so every step sees the previous
 * write.
 */
package oas.work.talent_tree.procedures;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import oas.work.talent_tree.network.TalentTreeModVariables;

public class AddSpeedProcedure {
    public static void execute(Entity entity) {
        if (entity == null) return;
        // Level 9 is the cap, checked before any change, so a call at the cap takes no point and
        // adds no xp. Points are spent without checking how many remain.
        if ((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).speed_lvl < 9) {
            {TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES); _vars.speed_xp = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).speed_xp + 1; _vars.syncPlayerVariables(entity); }
            {TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES); _vars.point = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point - 1; _vars.syncPlayerVariables(entity); }
            // One level-up at most per call. The threshold grows by a quarter and is rounded: 10
            // becomes 12.5, which Math.round turns into 13. Base movement speed is built as text:
            // "0.1" followed by the level with no fraction digits. Level 2 gives "0.12" and a
            // speed of 0.12; with the cap at 9, the highest is 0.19. If parsing fails, the speed
            // becomes 0.
            if ((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).speed_xp >= (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).speed_xp_max) {
                {TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES); _vars.speed_xp = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).speed_xp - (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).speed_xp_max; _vars.syncPlayerVariables(entity); }
                { TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES); _vars.speed_lvl = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).speed_lvl + 1; _vars.syncPlayerVariables(entity); }
                {TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES); _vars.speed_xp_max = Math.round((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).speed_xp_max * 1.25); _vars.syncPlayerVariables(entity); }
                ((LivingEntity)entity).getAttribute(Attributes.MOVEMENT_SPEED)
                        .setBaseValue(new Object(){double convert(String s){try{return Double.parseDouble(s.trim());} catch(Exception e){} return 0;}}.convert(("0.1"+new DecimalFormat("##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).speed_lvl))));
            }
        }
    }
}
