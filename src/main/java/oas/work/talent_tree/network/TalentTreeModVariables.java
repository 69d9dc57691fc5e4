/*
 * Keeps each player's talent state: seven skills, each with a level, current XP and an XP cap,
 * plus a shared point count. The state lives in a serializable player attachment that is saved as
 * NBT. The server sends the whole record to its owner on login, respawn and dimension change, and
 * the client handler copies it into its local player's attachment. The clone handler carries the
 * state and five attribute base values onto the new entity when a player entity is replaced. The
 * sync packet is registered during common setup, before any of these sends can run.
 */
package oas.work.talent_tree.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import oas.work.talent_tree.TalentTreeMod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TalentTreeModVariables{
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "talent_tree");
	/**
	 * Being serializable, the attachment is saved and loaded with the player through serializeNBT
	 * and deserializeNBT. A player with no stored data gets a new PlayerVariables with the field
	 * defaults on first getData.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.serializable(() -> new PlayerVariables()).build());

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Links the packet ID to its buffer-reading constructor and to handleData; without this,
		// the sends in syncPlayerVariables have no registered payload.
		TalentTreeMod.addNetworkMessage(PlayerVariablesSyncMessage.ID, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handleData);
	}

	/**
	 * With no bus given, this nested class listens on the game event bus, where the player events
	 * below fire, unlike the outer class on the mod bus.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Acts only for server-side players; the client's copy is never the source of a sync.
			if (event.getEntity()instanceof ServerPlayer player) {
				(player.getData(PLAYER_VARIABLES)).syncPlayerVariables(event.getEntity());
			}
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			// Resends after respawn so the client's copy matches the server's values carried over
			// by clonePlayer.
			if (event.getEntity()instanceof ServerPlayer player) {
				(player.getData(PLAYER_VARIABLES)).syncPlayerVariables(event.getEntity());
			}
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (event.getEntity()instanceof ServerPlayer player) {
				(player.getData(PLAYER_VARIABLES)).syncPlayerVariables(event.getEntity());
			}
		}

		/**
		 * Fires when a new player entity replaces the old one, after death or on leaving the End.
		 * Every field is copied into a fresh object, so the two entities never share one instance,
		 * and levels, XP and points carry over even through death. The new entity starts with
		 * default attributes, so the base values that the talents set are copied too.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// Reads the attachment of the entity being replaced, which still holds the values to
			// keep.
			PlayerVariables original = (event.getOriginal().getData(PLAYER_VARIABLES));
			PlayerVariables clone = new PlayerVariables();
			clone.speed_lvl = original.speed_lvl;
			clone.point = original.point;
			clone.strength_lvl = original.strength_lvl;
			clone.resistance_lvl = original.resistance_lvl;
			clone.endurance_lvl = original.endurance_lvl;
			clone.agility_lvl = original.agility_lvl;
			clone.luck_lvl = original.luck_lvl;
			clone.survival_lvl = original.survival_lvl;
			clone.speed_xp = original.speed_xp;
			clone.strength_xp = original.strength_xp;
			clone.resistance_xp = original.resistance_xp;
			clone.endurance_xp = original.endurance_xp;
			clone.agility_xp = original.agility_xp;
			clone.luck_xp = original.luck_xp;
			clone.survival_xp = original.survival_xp;
			clone.speed_xp_max = original.speed_xp_max;
			clone.strength_xp_max = original.strength_xp_max;
			clone.resistance_xp_max = original.resistance_xp_max;
			clone.endurance_xp_max = original.endurance_xp_max;
			clone.agility_xp_max = original.agility_xp_max;
			clone.luck_xp_max = original.luck_xp_max;
			clone.survival_xp_max = original.survival_xp_max;
			// Only these five attributes are carried over, and only their base values; modifiers
			// on the old entity are not copied.
			for (Attribute _attribute : new Attribute[]{Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.LUCK, Attributes.ATTACK_DAMAGE, Attributes.ARMOR})
				event.getEntity().getAttribute(_attribute).setBaseValue(event.getOriginal().getAttribute(_attribute).getBaseValue());
			// Replaces the new entity's default attachment with the filled copy.
			event.getEntity().setData(PLAYER_VARIABLES, clone);
		}
	}

	/**
	 * Every field is a double. A new field must be added to serializeNBT, deserializeNBT and
	 * clonePlayer, or it is lost on save, on sync or on entity replacement.
	 */
	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		public double speed_lvl = 0.0;
		public double point = 0.0;
		public double strength_lvl = 0.0;
		public double resistance_lvl = 0.0;
		public double endurance_lvl = 0.0;
		public double agility_lvl = 0.0;
		public double luck_lvl = 0.0;
		public double survival_lvl = 0.0;

		public double speed_xp = 0.0;
		public double strength_xp = 0.0;
		public double resistance_xp = 0.0;
		public double endurance_xp = 0.0;
		public double agility_xp = 0.0;
		public double luck_xp = 0.0;
		public double survival_xp = 0.0;

		/**
		 * Starting XP caps differ per skill: for example, agility and luck start at 8 and strength
		 * at 15.
		 */
		public double speed_xp_max = 12;
		public double strength_xp_max = 15;
		public double resistance_xp_max = 10;
		public double endurance_xp_max = 12;
		public double agility_xp_max = 8;
		public double luck_xp_max = 8;
		public double survival_xp_max = 12;

		@Override
		public CompoundTag serializeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.putDouble("speed_lvl", speed_lvl);
			nbt.putDouble("point", point);
			nbt.putDouble("strength_lvl", strength_lvl);
			nbt.putDouble("resistance_lvl", resistance_lvl);
			nbt.putDouble("endurance_lvl", endurance_lvl);
			nbt.putDouble("agility_lvl", agility_lvl);
			nbt.putDouble("luck_lvl", luck_lvl);
			nbt.putDouble("survival_lvl", survival_lvl);

			nbt.putDouble("speed_xp", speed_xp);
			nbt.putDouble("strength_xp", strength_xp);
			nbt.putDouble("resistance_xp", resistance_xp);
			nbt.putDouble("endurance_xp", endurance_xp);
			nbt.putDouble("agility_xp", agility_xp);
			nbt.putDouble("luck_xp", luck_xp);
			nbt.putDouble("survival_xp", survival_xp);

			nbt.putDouble("speed_xp_max", speed_xp_max);
			nbt.putDouble("strength_xp_max", strength_xp_max);
			nbt.putDouble("resistance_xp_max", resistance_xp_max);
			nbt.putDouble("endurance_xp_max", endurance_xp_max);
			nbt.putDouble("agility_xp_max", agility_xp_max);
			nbt.putDouble("luck_xp_max", luck_xp_max);
			nbt.putDouble("survival_xp_max", survival_xp_max);
			return nbt;
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			speed_lvl = nbt.getDouble("speed_lvl");
			point = nbt.getDouble("point");
			strength_lvl = nbt.getDouble("strength_lvl");
			resistance_lvl = nbt.getDouble("resistance_lvl");
			endurance_lvl = nbt.getDouble("endurance_lvl");
			agility_lvl = nbt.getDouble("agility_lvl");
			luck_lvl = nbt.getDouble("luck_lvl");
			survival_lvl = nbt.getDouble("survival_lvl");

			speed_xp = nbt.getDouble("speed_xp");
			strength_xp = nbt.getDouble("strength_xp");
			resistance_xp = nbt.getDouble("resistance_xp");
			endurance_xp = nbt.getDouble("endurance_xp");
			agility_xp = nbt.getDouble("agility_xp");
			luck_xp = nbt.getDouble("luck_xp");
			survival_xp = nbt.getDouble("survival_xp");

			speed_xp_max = nbt.getDouble("speed_xp_max");
			strength_xp_max = nbt.getDouble("strength_xp_max");
			resistance_xp_max = nbt.getDouble("resistance_xp_max");
			endurance_xp_max = nbt.getDouble("endurance_xp_max");
			agility_xp_max = nbt.getDouble("agility_xp_max");
			luck_xp_max = nbt.getDouble("luck_xp_max");
			survival_xp_max = nbt.getDouble("survival_xp_max");
		}

		/**
		 * Does nothing for an entity that is not a server player; otherwise it sends this whole
		 * record to that one player only.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				PacketDistributor.PLAYER.with(serverPlayer).send(new PlayerVariablesSyncMessage(this));
		}
	}

	public record PlayerVariablesSyncMessage(PlayerVariables data) implements CustomPacketPayload {
		public static final ResourceLocation ID = new ResourceLocation("talent_tree", "player_variables_sync");

		/**
		 * Decoding path: it starts from a default record and then overwrites every field from the
		 * NBT read off the buffer.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this(new PlayerVariables());
			data.deserializeNBT(buffer.readNbt());
		}

		/**
		 * Encoding must mirror the decoding constructor: a single NBT tag written by serializeNBT.
		 */
		public void write(FriendlyByteBuf buffer) {
			buffer.writeNbt(data.serializeNBT());
		}

		@Override
		public ResourceLocation id() {
			return ID;
		}

		public static void handleData(final PlayerVariablesSyncMessage message, final PlayPayloadContext context) {
			// Acts only on packets sent to the client; submitAsync runs the copy on the client's
			// main thread rather than on the network thread.
			if (context.flow() == PacketFlow.CLIENTBOUND && message.data != null) {
				// Copies values through a serialize and deserialize round trip into the existing
				// attachment, so the local player keeps its own object instead of holding the
				// message's.
				context.workHandler().submitAsync(() -> {
					(Minecraft.getInstance().player.getData(PLAYER_VARIABLES)).deserializeNBT(message.data.serializeNBT());
				}).exceptionally(e -> {
					// If the copy throws, the connection is closed, with the exception message as
					// the reason.
					context.packetHandler().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}
	}
}
