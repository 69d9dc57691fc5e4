// Stand-in of Minecraft 1.20.4, which no registry serves: only what the mod and the launcher call.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
