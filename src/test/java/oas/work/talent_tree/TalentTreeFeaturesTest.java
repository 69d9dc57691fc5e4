/*
 * Drives the stubbed game through GameTest's commands and checks each feature end to end. The
 * tests cover load-time registrations, saving and syncing of the 22 player variables, points paid
 * for activities, and the endurance food refill. They also open, draw and click the tree screen.
 * Server values come from game.player and client values from Minecraft's local player, and several
 * tests compare the two to prove syncing.
 */
package oas.work.talent_tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import oas.work.talent_tree.client.gui.TreeScreen;
import oas.work.talent_tree.init.TalentTreeModKeyMappings;
import oas.work.talent_tree.init.TalentTreeModMenus;
import oas.work.talent_tree.network.OpenTreeMessage;
import oas.work.talent_tree.network.TalentTreeModVariables;
import oas.work.talent_tree.network.TalentTreeModVariables.PlayerVariables;
import oas.work.talent_tree.network.TreeButtonMessage;
import oas.work.talent_tree.world.inventory.TreeMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** One test for each thing the mod does. */
class TalentTreeFeaturesTest extends GameTest {
	@Test
	void loadingRegistersTheModsParts() {
		assertSame(TalentTreeModMenus.TREE.get(), Registry.of(Registries.MENU).get(new ResourceLocation("talent_tree", "tree")));
		assertSame(TalentTreeModVariables.PLAYER_VARIABLES.get(), NeoForgeRegistries.ATTACHMENT_TYPES.get(new ResourceLocation("talent_tree", "player_variables")));
		// Set equality: a missing or an extra payload id fails the test.
		assertEquals(Set.of(TalentTreeModVariables.PlayerVariablesSyncMessage.ID, TreeButtonMessage.ID, OpenTreeMessage.ID), Connection.payloads());
		assertNotNull(MenuScreens.getConstructor(TalentTreeModMenus.TREE.get()));
		assertTrue(Minecraft.getInstance().keyMappings.contains(TalentTreeModKeyMappings.OPEN_TREE));
	}

	@Test
	void aSavedPlayerLoadsWithAll22Values() throws Exception {
		// Each field gets a distinct value (index plus 0.5), so two fields swapped on load show up
		// as a mismatch.
		Field[] fields = setAll(server());
		assertEquals(22, fields.length);
		run("relog");
		for (int i = 0; i < fields.length; i++)
			assertEquals(i + 0.5, fields[i].getDouble(server()), fields[i].getName());
	}

	@ParameterizedTest
	@ValueSource(strings = { "relog", "die", "dimension" })
	void theClientGetsTheServerValues(String command) {
		// The values are changed directly on the server object, so the command alone must resend
		// them. The NBT comparison covers every field, not just point.
		server().point = 7;
		server().luck_lvl = 3;
		run(command);
		assertEquals(server().serializeNBT(), client().serializeNBT());
		assertEquals(7, client().point);
	}

	@Test
	void deathKeepsEveryValueInAFreshObject() throws Exception {
		PlayerVariables before = server();
		Field[] fields = setAll(before);
		// Armor base 4 must survive death, alongside the variables.
		game.player.getAttribute(Attributes.ARMOR).setBaseValue(4);
		run("die");
		assertEquals(4, game.player.getAttribute(Attributes.ARMOR).getBaseValue());
		// After death the variables live in a new object, yet every value is copied into it.
		assertNotSame(before, server());
		for (int i = 0; i < fields.length; i++)
			assertEquals(i + 0.5, fields[i].getDouble(server()), fields[i].getName());
	}

	@Test
	void activityPaysAPointAtItsCount() {
		// Pairs of an activity and the count at which it pays. Running one less than the count
		// pays nothing, and one more tick pays. For example, sprint 300 leaves 0, then sprint 1
		// gives 1. The total carries across rows, so after lava point is 6.
		String[][] counts = { { "sprint", "301" }, { "swim", "251" }, { "sneak", "151" }, { "burn", "31" }, { "sleep", "1" }, { "lava", "1" } };
		double point = 0;
		for (String[] count : counts) {
			run(count[0] + " " + (Integer.parseInt(count[1]) - 1));
			assertEquals(point, server().point, count[0]);
			run(count[0] + " 1");
			assertEquals(++point, server().point, count[0]);
			assertEquals(point, client().point, count[0]);
		}
	}

	@Test
	void enduranceRefillsFoodBelowFull() {
		// At the starting endurance level, 3000 idle ticks leave food unchanged at 10.
		run("food 10", "idle 3000");
		assertEquals(10, game.player.getFoodData().getFoodLevel());
		// At endurance 20 every roll succeeds, so the rolls are counted exactly.
		server().endurance_lvl = 20;
		run("idle 300");
		assertEquals(10, game.player.getFoodData().getFoodLevel());
		run("idle 1");
		assertEquals(11, game.player.getFoodData().getFoodLevel());
		// With full food, no refill goes above 20 even after the refill's tick.
		run("food 20", "idle 301");
		assertEquals(20, game.player.getFoodData().getFoodLevel());
	}

	@Test
	void theKeyOpensTheTreeShowingTheValues() {
		// Sleeping 4 times pays 4 points before the key opens the tree.
		run("sleep 4", "key");
		TreeScreen screen = assertInstanceOf(TreeScreen.class, Minecraft.getInstance().screen);
		assertInstanceOf(TreeMenu.class, game.player.containerMenu);
		// The menu's y is the player's block y, 64 here, as carried in the extra data.
		assertEquals(64, screen.getMenu().y);
		// Renders with the mouse at 10,22, and each draw is listed with its position, so the
		// tooltip checks depend on the mouse point.
		String drawn = run("screen 10 22");
		assertTrue(drawn.contains("text \"Points:\" at 9,8"), drawn);
		assertTrue(drawn.contains("text \"4\" at 45,8"), drawn);
		assertTrue(drawn.contains("text \"0/12\" at 35,29"), drawn);
		assertTrue(drawn.contains("tooltip \"Survival"), drawn);
		assertTrue(drawn.contains("entity LocalPlayer"), drawn);
		// No raw translation key and no texture lacking its file may be drawn.
		assertFalse(drawn.contains("gui.talent_tree") || drawn.contains("MISSING"), drawn);
		assertTrue(run("screen 75 50").contains("tooltip \"Endurance"));
	}

	@Test
	void eachButtonSpendsAPointOnItsTalent() throws Exception {
		// 7 points before clicking; each click spends one, so after the i-th button point is 6 -
		// i.
		run("sleep 7", "key");
		String[] talents = { "survival", "speed", "luck", "strength", "resistance", "endurance", "agility" };
		// Click points for the seven talent buttons, in button id order 0 to 6.
		int[][] buttons = { { 27, 20 }, { 27, 45 }, { 27, 70 }, { 27, 95 }, { 90, 20 }, { 90, 45 }, { 90, 70 } };
		for (int i = 0; i < talents.length; i++) {
			run("click " + buttons[i][0] + " " + buttons[i][1]);
			assertEquals(1, get(server(), talents[i] + "_xp"), talents[i]);
			assertEquals(6 - i, server().point, talents[i]);
		}
		assertEquals(server().serializeNBT(), client().serializeNBT());
	}

	@Test
	void escapeClosesTheScreenAndTheContainer() {
		// Escape must clear both the client screen and the server's open container.
		run("key", "esc");
		assertNull(Minecraft.getInstance().screen);
		assertNull(game.player.containerMenu);
	}
}
