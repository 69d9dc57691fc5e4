// Stand-in of NeoForge 20.4 and its loader, which no registry serves: only what the mod and the launcher call.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

/**
 * Fired once on the mod bus: each deferred register then fills its registry.
 */
public class RegisterEvent extends Event {
}
