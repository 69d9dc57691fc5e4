/*
 * On the client only, binds the tree menu type to TreeScreen when menu screens are registered, so
 * a TreeScreen is shown whenever that menu is opened.
 */
package oas.work.talent_tree.init;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import oas.work.talent_tree.client.gui.TreeScreen;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TalentTreeModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(TalentTreeModMenus.TREE.get(), TreeScreen::new);
	}
}
