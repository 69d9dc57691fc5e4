// Stand-in of Minecraft 1.20.4, which no registry serves: only what the mod and the launcher call.
package net.minecraft.network;

import io.netty.buffer.Unpooled;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPlayPayloadHandler;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

/**
 * The one connection between the server player and its client player. What is sent is encoded,
 * queued, and decoded and handled on the other side when the game flushes the connection.
 */
public class Connection {
	private static final Map<ResourceLocation, Handler<?>> HANDLERS = new LinkedHashMap<>();
	private static final Queue<Runnable> QUEUE = new ArrayDeque<>();
	/** Where a disconnect is told. */
	public static PrintStream log = System.out;

	private record Handler<T extends CustomPacketPayload>(FriendlyByteBuf.Reader<T> reader, IPlayPayloadHandler<T> handler) {
		void receive(FriendlyByteBuf buffer, PacketFlow flow, Player player) {
			handler.handle(reader.apply(buffer), new PlayPayloadContext(reason -> log.println("disconnected: " + reason.getString()), flow,
					task -> CompletableFuture.runAsync(task, Runnable::run), Optional.ofNullable(player)));
		}
	}

	public static <T extends CustomPacketPayload> void register(ResourceLocation id, FriendlyByteBuf.Reader<T> reader, IPlayPayloadHandler<T> handler) {
		HANDLERS.put(id, new Handler<>(reader, handler));
	}

	public static Set<ResourceLocation> payloads() {
		return HANDLERS.keySet();
	}

	public static void send(CustomPacketPayload payload, PacketFlow flow) {
		Handler<?> handler = Objects.requireNonNull(HANDLERS.get(payload.id()), () -> "unknown payload " + payload.id());
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		payload.write(buffer);
		queue(() -> {
			LocalPlayer client = Minecraft.getInstance().player;
			handler.receive(buffer, flow, flow == PacketFlow.CLIENTBOUND ? client : client.serverPlayer);
		});
	}

	public static void queue(Runnable task) {
		QUEUE.add(task);
	}

	/** Delivers everything sent so far, and what that sends in turn. */
	public static void flush() {
		for (Runnable task = QUEUE.poll(); task != null; task = QUEUE.poll())
			task.run();
	}
}
