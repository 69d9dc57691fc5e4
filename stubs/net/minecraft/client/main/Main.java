// Stand-in of Minecraft 1.20.4, which no registry serves: the launcher that plays the game's part.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import io.netty.buffer.Unpooled;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TickEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Loads the mod as the loader does, joins one server player and its client player, then takes
 * typed player actions, one a line, and prints what happened.
 */
public class Main {
	private static final String USAGE = "usage: sprint|swim|sneak|burn|sleep|lava|idle N | food F | key | click X Y | screen [X Y] | esc | die | dimension | relog | stats | quit";
	private final Minecraft minecraft = Minecraft.getInstance();
	private final PrintStream out;
	public ServerPlayer player;

	/**
	 * Reads one command a line from standard input until the input ends or a command returns
	 * false, unlike Minecraft's Main, which parses launch options and starts the game client.
	 */
	public static void main(String[] args) throws Exception {
		Main game = new Main(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && game.command(line); line = in.readLine()) {
		}
	}

	public Main(PrintStream out) throws Exception {
		this.out = out;
		Connection.log = out;
		ModLoader.load(out);
		join(new ServerPlayer());
		out.println(USAGE);
	}

	/** Runs one typed command; false once it is quit. */
	public boolean command(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
				case "sprint", "swim", "sneak", "burn", "sleep", "lava", "idle" -> tick(words[0], Integer.parseInt(words[1]));
				case "food" -> {
					player.getFoodData().setFoodLevel(Integer.parseInt(words[1]));
					out.println("food " + player.getFoodData().getFoodLevel());
				}
				case "key" -> {
					for (KeyMapping key : minecraft.keyMappings) {
						key.setDown(true);
						key.setDown(false);
						Connection.flush();
						out.println("pressed \"" + Language.getOrDefault(key.getName()) + "\"" + containers());
					}
				}
				case "click" -> click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				case "screen" -> draw(words.length == 1 ? 0 : Integer.parseInt(words[1]), words.length == 1 ? 0 : Integer.parseInt(words[2]));
				case "esc" -> {
					if (minecraft.screen != null)
						minecraft.screen.keyPressed(InputConstants.KEY_ESCAPE, 0, 0);
					Connection.flush();
					out.println("escape" + containers());
				}
				case "die" -> {
					ServerPlayer original = player;
					player = new ServerPlayer();
					post(new PlayerEvent.Clone(player, original));
					newClient();
					post(new PlayerEvent.PlayerRespawnEvent(player));
					out.println("respawned" + sync());
				}
				case "dimension" -> {
					player.closeContainer();
					newClient();
					post(new PlayerEvent.PlayerChangedDimensionEvent(player));
					out.println("changed dimension" + sync());
				}
				case "relog" -> {
					// The player is written out and read back as a saved player file is.
					FriendlyByteBuf saved = new FriendlyByteBuf(Unpooled.buffer()).writeNbt(player.saveWithoutId(new CompoundTag()));
					out.println("saved and quit");
					ServerPlayer loaded = new ServerPlayer();
					loaded.load(saved.readNbt());
					join(loaded);
				}
				case "stats" -> stats();
				case "quit" -> {
					return false;
				}
				default -> out.println(USAGE);
			}
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			out.println(USAGE);
		}
		return true;
	}

	private void join(ServerPlayer joining) {
		player = joining;
		newClient();
		post(new PlayerEvent.PlayerLoggedInEvent(player));
		out.println("joined" + sync());
	}

	private void newClient() {
		minecraft.setScreen(null);
		minecraft.player = new LocalPlayer(player);
	}

	private void post(Event event) {
		NeoForge.EVENT_BUS.post(event);
		Connection.flush();
	}

	/**
	 * Each tick posts START and END for the server player, then for the client player; what the
	 * tick sent arrives after both, as it does over a real connection.
	 */
	private void tick(String state, int ticks) {
		CompoundTag before = player.serializeAttachments();
		List<Player> players = List.of(player, minecraft.player);
		for (Player each : players) {
			each.sprinting = state.equals("sprint");
			each.swimming = state.equals("swim");
			each.shiftKeyDown = state.equals("sneak");
			each.onFire = state.equals("burn");
			each.sleeping = state.equals("sleep");
			each.inLava = state.equals("lava");
		}
		for (int i = 0; i < ticks; i++) {
			for (Player each : players) {
				NeoForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, each));
				NeoForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, each));
			}
			Connection.flush();
		}
		out.println(ticks + " ticks " + state + changes(before) + ", food " + player.getFoodData().getFoodLevel());
	}

	private void click(int x, int y) {
		if (!(minecraft.screen instanceof AbstractContainerScreen<?> screen)) {
			out.println("no screen open");
			return;
		}
		CompoundTag before = player.serializeAttachments();
		boolean pressed = screen.mouseClicked(screen.getGuiLeft() + x, screen.getGuiTop() + y, 0);
		Connection.flush();
		out.println("click at " + x + "," + y + (pressed ? ": button" : ": no button") + changes(before) + sync());
	}

	private void draw(int x, int y) {
		if (!(minecraft.screen instanceof AbstractContainerScreen<?> screen)) {
			out.println("no screen open");
			return;
		}
		GuiGraphics graphics = new GuiGraphics(screen.getGuiLeft(), screen.getGuiTop());
		screen.render(graphics, screen.getGuiLeft() + x, screen.getGuiTop() + y, 0);
		out.println(screen.getClass().getSimpleName() + " at " + screen.getGuiLeft() + "," + screen.getGuiTop() + ", mouse at " + x + "," + y + ", drawn relative to its corner:");
		graphics.drawn.forEach(line -> out.println("  " + line));
	}

	private void stats() {
		CompoundTag attachments = player.serializeAttachments();
		for (String name : attachments.getAllKeys()) {
			out.println(name + ":");
			for (String key : attachments.getCompound(name).getAllKeys())
				out.println("  " + key + " " + number(attachments.getCompound(name).getDouble(key)));
		}
		for (Attribute attribute : Attributes.ALL)
			out.println(attribute.name() + " " + number(player.getAttribute(attribute).getBaseValue()));
		out.println("food " + player.getFoodData().getFoodLevel() + sync());
	}

	/** The server player's attachment values that changed since before. */
	private String changes(CompoundTag before) {
		CompoundTag after = player.serializeAttachments();
		StringBuilder text = new StringBuilder();
		for (String name : after.getAllKeys())
			for (String key : after.getCompound(name).getAllKeys()) {
				double was = before.getCompound(name).getDouble(key), now = after.getCompound(name).getDouble(key);
				if (was != now)
					text.append(", ").append(key).append(' ').append(number(was)).append(" -> ").append(number(now));
			}
		return text.length() == 0 ? ", no change" : text.toString();
	}

	private String sync() {
		return ", client " + (minecraft.player.serializeAttachments().equals(player.serializeAttachments()) ? "in sync" : "out of sync");
	}

	private String containers() {
		return ", screen " + (minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName()) + ", server container " + (player.containerMenu == null ? "none" : player.containerMenu.getClass().getSimpleName());
	}

	private static String number(double value) {
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}
}
