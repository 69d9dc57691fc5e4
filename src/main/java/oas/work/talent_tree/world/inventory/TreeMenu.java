/*
 * A container menu with no slots, built on both sides for the talent tree. It keeps the opening
 * player, that player's level, and the x, y, z read as one BlockPos from the extra data buffer.
 */
package oas.work.talent_tree.world.inventory;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import oas.work.talent_tree.init.TalentTreeModMenus;

public class TreeMenu extends AbstractContainerMenu {
	/**
	 * Static, so one map is shared by every TreeMenu in the process.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;

	/**
	 * The extra data carries the position the menu was opened at.
	 */
	public TreeMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(TalentTreeModMenus.TREE.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		// Consumes one BlockPos, so the buffer must hold one at its read position.
		BlockPos pos = extraData.readBlockPos();
		this.x = pos.getX();
		this.y = pos.getY();
		this.z = pos.getZ();
	}

	@Override
	public boolean stillValid(Player player) {
		// Returns true for any player, so the validity check never closes this menu.
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		// There are no slots to move between, so a shift-click always yields EMPTY.
		return ItemStack.EMPTY;
	}
}
