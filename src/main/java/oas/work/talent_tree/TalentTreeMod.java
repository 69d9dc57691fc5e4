/*
 * Registers the mod's menu type and attachment types on the mod event bus, and registers network
 * payloads in two steps. Message classes first add a reader and handler pair to a static map
 * through addNetworkMessage. When the payload handler event fires, registerNetworking passes each
 * pair to a registrar scoped to this mod's id. An entry added after that event has run is never
 * registered by this code.
 */
package oas.work.talent_tree;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlerEvent;
import net.neoforged.neoforge.network.handling.IPlayPayloadHandler;
import net.neoforged.neoforge.network.registration.IPayloadRegistrar;

import oas.work.talent_tree.init.TalentTreeModMenus;
import oas.work.talent_tree.network.TalentTreeModVariables;

@Mod("talent_tree")
public class TalentTreeMod {
	public static final String MODID = "talent_tree";
	/**
	 * Keyed by payload id, so adding the same id twice keeps only the last reader and handler;
	 * HashMap iteration does not follow insertion order.
	 */
	private static final Map<ResourceLocation, NetworkMessage<?>> MESSAGES = new HashMap<>();

	public TalentTreeMod(IEventBus modEventBus) {
		TalentTreeModMenus.REGISTRY.register(modEventBus);
		TalentTreeModVariables.ATTACHMENT_TYPES.register(modEventBus);
		// The listener is bound to this instance, and the map is read only when the event fires,
		// not now.
		modEventBus.addListener(RegisterPayloadHandlerEvent.class, this::registerNetworking);
	}

	/**
	 * Keeps a reader and a handler of the same payload type T together, so registrar.play gets
	 * matching generic types.
	 */
	private record NetworkMessage<T extends CustomPacketPayload>(FriendlyByteBuf.Reader<T> reader, IPlayPayloadHandler<T> handler) {
		void register(IPayloadRegistrar registrar, ResourceLocation id) {
			registrar.play(id, reader, handler);
		}
	}

	/**
	 * Collects a payload during common setup; it is registered when the payload handlers are.
	 */
	public static <T extends CustomPacketPayload> void addNetworkMessage(ResourceLocation id, FriendlyByteBuf.Reader<T> reader, IPlayPayloadHandler<T> handler) {
		MESSAGES.put(id, new NetworkMessage<>(reader, handler));
	}

	private void registerNetworking(final RegisterPayloadHandlerEvent event) {
		final IPayloadRegistrar registrar = event.registrar(MODID);
		// Every collected message is registered under this one mod-scoped registrar.
		MESSAGES.forEach((id, message) -> message.register(registrar, id));
	}
}
