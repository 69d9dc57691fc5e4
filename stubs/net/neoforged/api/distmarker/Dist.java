// Stand-in of NeoForge 20.4 and its loader, which no registry serves: only what the mod and the launcher call.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
