/*
 * An empty payload the client sends to ask the server to open the tree menu. On the server's work
 * thread, handleData opens a TreeMenu for the sending server player, with the player's block
 * position as the menu's extra data. The client builds its own TreeMenu from that position. The
 * message is added to TalentTreeMod's map during common setup and registered from there.
 */
package oas.work.talent_tree.network;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

import oas.work.talent_tree.TalentTreeMod;
import oas.work.talent_tree.world.inventory.TreeMenu;

/**
 * Sent when the talent tree key is pressed: the server opens TreeMenu for the sender.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public record OpenTreeMessage() implements CustomPacketPayload {
	public static final ResourceLocation ID = new ResourceLocation(TalentTreeMod.MODID, "open_tree");

	/**
	 * Decoding constructor: it reads nothing, which matches write, which writes nothing.
	 */
	public OpenTreeMessage(FriendlyByteBuf buffer) {
		this();
	}

	@Override
	public void write(FriendlyByteBuf buffer) {
	}

	@Override
	public ResourceLocation id() {
		return ID;
	}

	public static void handleData(final OpenTreeMessage message, final PlayPayloadContext context) {
		// Any copy flowing toward the client is ignored.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.workHandler().submitAsync(() -> {
				// A sender that is not a ServerPlayer opens nothing.
				if (context.player().get() instanceof ServerPlayer _ent) {
					// The player's position goes to both sides' TreeMenu as its extra data.
					BlockPos _bpos = _ent.blockPosition();
					_ent.openMenu(new MenuProvider() {
						@Override
						public Component getDisplayName() {
							return Component.literal("Tree");
						}

						@Override
						public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
							// The server-side menu needs its own buffer, because TreeMenu's
							// constructor reads a BlockPos from whatever buffer it is given.
							return new TreeMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(_bpos));
						}
					}, buffer -> buffer.writeBlockPos(_bpos));
				}
			}).exceptionally(e -> {
				// Any exception thrown by the task disconnects the sender, with the exception's
				// message as the reason.
				context.packetHandler().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TalentTreeMod.addNetworkMessage(OpenTreeMessage.ID, OpenTreeMessage::new, OpenTreeMessage::handleData);
	}
}
