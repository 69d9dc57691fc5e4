/*
 * Passes the given entity straight through, and a null entity stays null.
 */
package oas.work.talent_tree.procedures;

import net.minecraft.world.entity.Entity;

public class ReturnPlayerProcedure {
	public static Entity execute(Entity entity) {
		if (entity == null)
			return null;
		return entity;
	}
}
