// Stand-in of NeoForge 20.4 and its loader, which no registry serves: only what the mod and the launcher call.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
