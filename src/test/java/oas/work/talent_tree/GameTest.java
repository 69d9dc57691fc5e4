package oas.work.talent_tree;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import oas.work.talent_tree.network.TalentTreeModVariables;
import oas.work.talent_tree.network.TalentTreeModVariables.PlayerVariables;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the launcher as a player does (the mod is loaded once a run, as in the game) and types
 * commands into it.
 */
abstract class GameTest {
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	Main game;

	@BeforeEach
	void start() throws Exception {
		game = new Main(new PrintStream(output, true));
	}

	String run(String... commands) {
		output.reset();
		for (String command : commands)
			game.command(command);
		return output.toString();
	}

	PlayerVariables server() {
		return game.player.getData(TalentTreeModVariables.PLAYER_VARIABLES);
	}

	PlayerVariables client() {
		return Minecraft.getInstance().player.getData(TalentTreeModVariables.PLAYER_VARIABLES);
	}

	static double get(PlayerVariables vars, String field) throws Exception {
		return PlayerVariables.class.getField(field).getDouble(vars);
	}

	/** Gives each of the 22 fields its own value, its index plus a half. */
	static Field[] setAll(PlayerVariables vars) throws Exception {
		Field[] fields = PlayerVariables.class.getFields();
		for (int i = 0; i < fields.length; i++)
			fields[i].setDouble(vars, i + 0.5);
		return fields;
	}
}
