/*
 * Declares the client-only key mapping for the talent tree and registers it with the game when the
 * mod bus fires the key mapping event.
 */
package oas.work.talent_tree.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import oas.work.talent_tree.network.OpenTreeMessage;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TalentTreeModKeyMappings {
	/**
	 * Pressing K, not holding it, asks the server to open the talent tree.
	 */
	public static final KeyMapping OPEN_TREE = new KeyMapping("key.talent_tree.open_tree", InputConstants.KEY_K, "key.categories.misc") {
		@Override
		public void setDown(boolean isDown) {
			// isDown() still holds the old state here, because super.setDown runs after it. Moving
			// the super call first would make isDown() already true, and no packet would ever be
			// sent.
			if (isDown && !isDown())
				PacketDistributor.SERVER.noArg().send(new OpenTreeMessage());
			super.setDown(isDown);
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(OPEN_TREE);
	}
}
