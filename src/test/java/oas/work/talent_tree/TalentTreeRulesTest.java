/*
 * Checks the rules the features rest on, calling handlers directly or going through commands. It
 * covers what a level-up does to xp, max xp, level and the talent's attribute, and when buttons
 * are hidden and clicks dropped. It also checks that activity counters restart and stop at caps,
 * and that a wrongly directed sync or a failing client handler is dealt with.
 */
package oas.work.talent_tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

import oas.work.talent_tree.network.TalentTreeModVariables.PlayerVariables;
import oas.work.talent_tree.network.TalentTreeModVariables.PlayerVariablesSyncMessage;
import oas.work.talent_tree.network.TreeButtonMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The rules the features rest on. */
class TalentTreeRulesTest extends GameTest {
	/**
	 * Each row is a button id, the talent, the expected xp max after going from level 2 to 3, and
	 * the attribute with its expected base value. Endurance and agility have no attribute to
	 * check.
	 */
	@ParameterizedTest
	@CsvSource({ "0, survival, 15, MAX_HEALTH, 23", "1, speed, 15, MOVEMENT_SPEED, 0.13", "2, luck, 9, LUCK, 1.3", "3, strength, 18, ATTACK_DAMAGE, 4", "4, resistance, 12, ARMOR, 3",
			"5, endurance, 14, , ", "6, agility, 10, , " })
	void aLevelUpCarriesTheExtraXpGrowsTheMaxAndSetsTheAttribute(int button, String talent, double nextMax, String attribute, Double value) throws Exception {
		PlayerVariables vars = server();
		vars.point = 5;
		PlayerVariables.class.getField(talent + "_lvl").setDouble(vars, 2);
		// Xp set exactly to its max, so one click levels up: point 5 becomes 4, level 3, and xp 1.
		PlayerVariables.class.getField(talent + "_xp").setDouble(vars, get(vars, talent + "_xp_max"));
		// A system that writes other digits gives the same attributes.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.forLanguageTag("ar-EG"));
		try {
			TreeButtonMessage.handleButtonAction(game.player, button, 0, 0, 0);
		} finally {
			// Restored in finally, so a failure cannot leave other tests with the changed locale.
			Locale.setDefault(locale);
		}
		assertEquals(4, vars.point);
		assertEquals(3, get(vars, talent + "_lvl"));
		assertEquals(1, get(vars, talent + "_xp"));
		assertEquals(nextMax, get(vars, talent + "_xp_max"));
		if (attribute != null)
			assertEquals(value, game.player.getAttribute((Attribute) Attributes.class.getField(attribute).get(null)).getBaseValue(), 1e-9);
	}

	@Test
	void buttonsAreHiddenAndClicksDroppedWithoutPointsOrAtLevel9() throws Exception {
		run("key");
		// A fresh player has no points, so no button is drawn.
		assertFalse(run("screen").contains("button"));
		run("sleep 5", "key");
		for (String talent : new String[] { "survival", "speed", "luck", "strength", "resistance", "endurance", "agility" }) {
			// Set on both sides, so both the drawn screen and the server handlers see level 9.
			PlayerVariables.class.getField(talent + "_lvl").setDouble(server(), 9);
			PlayerVariables.class.getField(talent + "_lvl").setDouble(client(), 9);
		}
		String drawn = run("screen");
		assertFalse(drawn.contains("button"), drawn);
		// Counts occurrences by splitting: 14 is two gold texts for each of the 7 talents, the
		// level "9" and "-max-".
		assertEquals(14, drawn.split("gold text").length - 1, drawn);
		assertTrue(drawn.contains("gold text \"9\" at 7,36") && drawn.contains("gold text \"-max-\" at 35,29"), drawn);
		run("click 27 20", "click 90 70");
		for (int button = 0; button < 7; button++)
			TreeButtonMessage.handleButtonAction(game.player, button, 0, 0, 0);
		// Neither the clicks nor the seven direct calls spend anything, so all 5 points remain.
		assertEquals(5, server().point);
		assertEquals(0, server().survival_xp + server().agility_xp);
	}

	@Test
	void aCounterRestartsWhenItsStateStops() {
		for (String count : new String[] { "sprint 300", "swim 250", "sneak 150", "burn 30" }) {
			// Each count is one below its paying count. The idle tick ends the state and restarts
			// the counter, so the final tick pays nothing.
			run(count, "idle 1", count.split(" ")[0] + " 1");
			assertEquals(0, server().point, count);
		}
	}

	@Test
	void eachActivityStopsPayingAtItsCap() {
		run("sleep 40", "lava 1");
		// 40 sleeps plus one lava would pay 41, but together they stop at 30.
		assertEquals(30, server().point);
		server().point = 69;
		// From 69, 62 burning ticks pay only one point, ending at 70.
		run("burn 62");
		assertEquals(70, server().point);
		server().point = 119;
		run("sneak 302");
		assertEquals(120, server().point);
		run("swim 251");
		// Swim still pays above 120, so sneak's cap does not hold swim back.
		assertEquals(121, server().point);
	}

	@Test
	void aServerboundSyncIsIgnored() {
		PlayerVariables sent = new PlayerVariables();
		sent.point = 50;
		// The client point stays 0, which shows that a sync flowing toward the server is dropped.
		Connection.send(new PlayerVariablesSyncMessage(sent), PacketFlow.SERVERBOUND);
		Connection.flush();
		assertEquals(0, client().point);
	}

	@Test
	void aFailingClientHandlerDisconnects() {
		// With no client player, the clientbound sync handler fails, and the connection prints a
		// disconnect line.
		Minecraft.getInstance().player = null;
		server().syncPlayerVariables(game.player);
		Connection.flush();
		assertTrue(output.toString().contains("disconnected: "), output.toString());
	}
}
