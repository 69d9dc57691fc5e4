/*
 * A serverbound payload from the tree screen that carries a button id and an x, y, z position. It
 * is encoded as four ints in field order. On the server's work thread, handleData passes the id to
 * handleButtonAction, which runs one of seven talent procedures for the sending player. The
 * message is added to TalentTreeMod's map at common setup.
 */
package oas.work.talent_tree.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

import oas.work.talent_tree.TalentTreeMod;
import oas.work.talent_tree.procedures.AddAgilityProcedure;
import oas.work.talent_tree.procedures.AddEnduranceProcedure;
import oas.work.talent_tree.procedures.AddLuckProcedure;
import oas.work.talent_tree.procedures.AddResistanceProcedure;
import oas.work.talent_tree.procedures.AddSpeedProcedure;
import oas.work.talent_tree.procedures.AddStrengthProcedure;
import oas.work.talent_tree.procedures.AddSurvivalProcedure;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public record TreeButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {
	public static final ResourceLocation ID = new ResourceLocation(TalentTreeMod.MODID, "tree_buttons");

	public TreeButtonMessage(FriendlyByteBuf buffer) {
		// Java evaluates the arguments left to right, so the reads match write's order: buttonID,
		// x, y, z. Reordering either side would swap the values.
		this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	@Override
	public void write(FriendlyByteBuf buffer) {
		buffer.writeInt(buttonID);
		buffer.writeInt(x);
		buffer.writeInt(y);
		buffer.writeInt(z);
	}

	@Override
	public ResourceLocation id() {
		return ID;
	}

	public static void handleData(final TreeButtonMessage message, final PlayPayloadContext context) {
		// Only serverbound clicks are run, for the player who sent them.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.workHandler().submitAsync(() -> {
				handleButtonAction(context.player().get(), message.buttonID, message.x, message.y, message.z);
			}).exceptionally(e -> {
				// A failure inside the task disconnects the sender, using the exception message as
				// the reason.
				context.packetHandler().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	/**
	 * Button ids follow TreeScreen: 0 survival, 1 speed, 2 luck, 3 strength, 4 resistance, 5
	 * endurance, 6 agility.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// Each check stands alone, and the ids are distinct, so at most one procedure runs; an id
		// outside 0 to 6 runs none. For example, id 4 calls only AddResistanceProcedure.
		if (buttonID == 0) {
			AddSurvivalProcedure.execute(entity);
		}
		if (buttonID == 1) {
			AddSpeedProcedure.execute(entity);
		}
		if (buttonID == 2) {
			AddLuckProcedure.execute(entity);
		}
		if (buttonID == 3) {
			AddStrengthProcedure.execute(entity);
		}
		if (buttonID == 4) {
			AddResistanceProcedure.execute(entity);
		}
		if (buttonID == 5) {
			AddEnduranceProcedure.execute(entity);
		}
		if (buttonID == 6) {
			AddAgilityProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registers the decoding constructor and handleData under ID during common setup.
		TalentTreeMod.addNetworkMessage(TreeButtonMessage.ID, TreeButtonMessage::new, TreeButtonMessage::handleData);
	}
}
