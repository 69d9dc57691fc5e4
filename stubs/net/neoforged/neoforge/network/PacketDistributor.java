// Stand-in of NeoForge 20.4 and its loader, which no registry serves: only what the mod and the launcher call.
package net.neoforged.neoforge.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Targets over the one connection: PLAYER sends to the client, SERVER to the server.
 */
public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(PacketFlow.CLIENTBOUND);
	public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(PacketFlow.SERVERBOUND);
	private final PacketFlow flow;

	private PacketDistributor(PacketFlow flow) {
		this.flow = flow;
	}

	public PacketTarget with(T target) {
		return new PacketTarget(flow);
	}

	public PacketTarget noArg() {
		return new PacketTarget(flow);
	}

	public record PacketTarget(PacketFlow flow) {
		public void send(CustomPacketPayload... payloads) {
			for (CustomPacketPayload payload : payloads)
				Connection.send(payload, flow);
		}
	}
}
