/*
 * Registers the talent tree menu type under the "talent_tree" namespace. It uses
 * IMenuTypeExtension.create, so opening the menu can send extra buffer data, and each client-side
 * TreeMenu is built through its constructor.
 */
package oas.work.talent_tree.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import oas.work.talent_tree.world.inventory.TreeMenu;

public class TalentTreeModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "talent_tree");
	public static final DeferredHolder<MenuType<?>, MenuType<TreeMenu>> TREE = REGISTRY.register("tree", () -> IMenuTypeExtension.create(TreeMenu::new));
}
