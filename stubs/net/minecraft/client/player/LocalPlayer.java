// Stand-in of Minecraft 1.20.4, which no registry serves: only what the mod and the launcher call.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The client's player, joined over the one connection to its server player.
 */
public class LocalPlayer extends Player {
	public final ServerPlayer serverPlayer;

	public LocalPlayer(ServerPlayer serverPlayer) {
		super(new Level(true));
		this.serverPlayer = serverPlayer;
	}

	/**
	 * Tells the server to close its container, and closes the client's menu and screen.
	 */
	@Override
	public void closeContainer() {
		Connection.queue(serverPlayer::closeContainer);
		super.closeContainer();
		Minecraft.getInstance().setScreen(null);
	}
}
