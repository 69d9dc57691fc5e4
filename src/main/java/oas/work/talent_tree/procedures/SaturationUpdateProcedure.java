/*
 * Slowly refills a player's food level at the end of each player tick, with a random chance per
 * tick that depends on the endurance level. A counter kept in the entity's persistent data goes up
 * on each successful roll. Once it passes 300, the player gains one food point and the counter
 * resets.
 */
package oas.work.talent_tree.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.TickEvent;

import oas.work.talent_tree.network.TalentTreeModVariables;

@Mod.EventBusSubscriber
public class SaturationUpdateProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Handles only the END phase, so the roll happens once per tick and not twice.
		if (event.phase == TickEvent.Phase.END) {
		execute(event,event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// A non-player reads as food level 0, so it can still advance the counter but never
		// receives food.
		double foodLevel = (entity instanceof Player _plr ? _plr.getFoodData().getFoodLevel() : 0);
		// The chance to advance the saturation timer grows with the endurance level
		if (foodLevel < 20 && Math.random() < (entity.getData(TalentTreeModVariables.PLAYER_VARIABLES).endurance_lvl / 2) / 10) {
			entity.getPersistentData().putDouble("time_saturation", (entity.getPersistentData().getDouble("time_saturation") + 1));
			// A missing key reads as 0, so 301 successful rolls are needed per food point.
			if (entity.getPersistentData().getDouble("time_saturation") > 300) {
				if (entity instanceof Player _player)
					_player.getFoodData().setFoodLevel(_player.getFoodData().getFoodLevel() + 1);
				entity.getPersistentData().putDouble("time_saturation", 0);
			}
		}
	}
}
