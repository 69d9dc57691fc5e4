/*
 * Runs on every player tick and awards talent points for time spent sprinting, burning, swimming
 * or sneaking, plus one point per tick while sleeping or in lava. Each timed activity keeps its
 * own tick counter in the entity's persistent data. A counter grows while its activity lasts,
 * resets when the activity stops, and pays one point and restarts when it passes its limit.
 * Several activities can award points in the same tick, because later checks read the point total
 * left by earlier ones.
 */
package oas.work.talent_tree.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.TickEvent;

import oas.work.talent_tree.network.TalentTreeModVariables;

@Mod.EventBusSubscriber
public class AddPointUPProcedure {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs only in the END phase, so the work is done once per player tick rather than twice.
        if (event.phase == TickEvent.Phase.END) {
            execute(event, event.player);
        }
    }

    /**
     * Entry for callers without an event. The event parameter is not read in the shared body.
     */
    public static void execute(Entity entity) {
        execute(null, entity);
    }

    private static void execute(@Nullable Event event, Entity entity) {
        if (entity == null)
            return;
        if (entity.isSprinting()) {
            // A counter of 300 is only seen after 300 increments, so a point arrives on the 301st
            // straight tick of sprinting. Sprinting has no point cap.
            if (entity.getPersistentData().getDouble("time_run") >= 300) {
                entity.getPersistentData().putDouble("time_run", 0);
                {
                    TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
                    _vars.point = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point + 1;
                    _vars.syncPlayerVariables(entity);
                }
            } else {
                entity.getPersistentData().putDouble("time_run", (entity.getPersistentData().getDouble("time_run") + 1));
            }
        } else {
            entity.getPersistentData().putDouble("time_run", 0);
        }
        // Without any counter, this pays one point every tick while sleeping or in lava, until the
        // total reaches 30.
        if ((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point < 30 && (((entity instanceof LivingEntity _livEnt ? _livEnt.isSleeping() : false)) || entity.isInLava())) {
            {
                TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
                _vars.point = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point + 1;
                _vars.syncPlayerVariables(entity);
            }
        }
        // Burning pays a point every 31 ticks, but only below 70 points. Reaching the cap also
        // resets the burn counter through the else branch.
        if ((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point < 70 && entity.isOnFire()) {
            if (entity.getPersistentData().getDouble("time_burn") >= 30) {
                entity.getPersistentData().putDouble("time_burn", 0);
                {
                    TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
                    _vars.point = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point + 1;
                    _vars.syncPlayerVariables(entity);
                }
            } else {
                entity.getPersistentData().putDouble("time_burn", (entity.getPersistentData().getDouble("time_burn") + 1));
            }
        } else {
            entity.getPersistentData().putDouble("time_burn", 0);
        }
        // Swimming pays a point every 251 ticks and has no point cap.
        if (entity.isSwimming()) {
            if (entity.getPersistentData().getDouble("time_swim") >= 250) {
                entity.getPersistentData().putDouble("time_swim", 0);
                {
                    TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
                    _vars.point = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point + 1;
                    _vars.syncPlayerVariables(entity);
                }
            } else {
                entity.getPersistentData().putDouble("time_swim", (entity.getPersistentData().getDouble("time_swim") + 1));
            }
        } else {
            entity.getPersistentData().putDouble("time_swim", 0);
        }
        // Holding sneak pays a point every 151 ticks below 120 points. At 120 or more, the counter
        // is held at 0.
        if ((entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point < 120 && entity.isShiftKeyDown()) {
            if (entity.getPersistentData().getDouble("time_snik") >= 150) {
                entity.getPersistentData().putDouble("time_snik", 0);
                {
                    TalentTreeModVariables.PlayerVariables _vars = entity.getData(TalentTreeModVariables.PLAYER_VARIABLES);
                    _vars.point = (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES)).point + 1;
                    _vars.syncPlayerVariables(entity);
                }
            } else {
                entity.getPersistentData().putDouble("time_snik", (entity.getPersistentData().getDouble("time_snik") + 1));
            }
        } else {
            entity.getPersistentData().putDouble("time_snik", 0);
        }
    }
}
