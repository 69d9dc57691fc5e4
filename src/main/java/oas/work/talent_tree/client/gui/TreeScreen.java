/*
 * Client-side container screen for a talent tree, reading its level, position and player from the
 * menu passed to the constructor. It draws seven stat panels in two columns, each with an icon, a
 * level string and an XP string, plus a points counter, hover tooltips and a player model that
 * turns toward the mouse. All values come from procedure calls made on every frame. Each of the
 * seven plain-text buttons is drawn only while its Verif procedure returns true. A click re-checks
 * that procedure, sends a TreeButtonMessage with an index from 0 to 6 and the menu's x, y, z to
 * the server, then runs the same handler locally. Each button is also stored in the guistate map
 * shared with TreeMenu.
 */
package oas.work.talent_tree.client.gui;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

import oas.work.talent_tree.network.TreeButtonMessage;
import oas.work.talent_tree.procedures.ButtonAgilityVerifProcedure;
import oas.work.talent_tree.procedures.ButtonEnduranceVerifProcedure;
import oas.work.talent_tree.procedures.ButtonLuckVerifProcedure;
import oas.work.talent_tree.procedures.ButtonResistanceVerifProcedure;
import oas.work.talent_tree.procedures.ButtonSpeedVerifProcedure;
import oas.work.talent_tree.procedures.ButtonStrengthVerifProcedure;
import oas.work.talent_tree.procedures.ButtonSurvivalVerifProcedure;
import oas.work.talent_tree.procedures.ReturnAgilityLVLProcedure;
import oas.work.talent_tree.procedures.ReturnAgilityXPProcedure;
import oas.work.talent_tree.procedures.ReturnEnduranceLVLProcedure;
import oas.work.talent_tree.procedures.ReturnEnduranceXPProcedure;
import oas.work.talent_tree.procedures.ReturnLuckLVLProcedure;
import oas.work.talent_tree.procedures.ReturnLuckXPProcedure;
import oas.work.talent_tree.procedures.ReturnPlayerProcedure;
import oas.work.talent_tree.procedures.ReturnPointProcedure;
import oas.work.talent_tree.procedures.ReturnResistanceLVLProcedure;
import oas.work.talent_tree.procedures.ReturnResistanceXPProcedure;
import oas.work.talent_tree.procedures.ReturnSpeedLVLProcedure;
import oas.work.talent_tree.procedures.ReturnSpeedXPProcedure;
import oas.work.talent_tree.procedures.ReturnStrengthLVLProcedure;
import oas.work.talent_tree.procedures.ReturnStrengthXPProcedure;
import oas.work.talent_tree.procedures.ReturnSurvivalLVLProcedure;
import oas.work.talent_tree.procedures.ReturnSurvivalXPProcedure;
import oas.work.talent_tree.world.inventory.TreeMenu;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class TreeScreen extends AbstractContainerScreen<TreeMenu> {
	/**
	 * This holds the same map object as TreeMenu.guistate, not a copy, so entries put here are
	 * visible to the menu side. Keys are fixed strings, so a later screen instance or a repeated
	 * init replaces earlier entries rather than adding new ones.
	 */
	private final static HashMap<String, Object> guistate = TreeMenu.guistate;
	private final Level world;
	/**
	 * These are copied from the menu and sent unchanged in every TreeButtonMessage.
	 */
	private final int x, y, z;
	private final Player entity;
	
	/**
	 * Button to index mapping used in init: button_empty1 is survival 0, button_empty speed 1,
	 * button_empty2 luck 2, button_empty3 strength 3, button_empty4 resistance 4, button_empty5
	 * endurance 5, button_empty6 agility 6.
	 */
	Button button_empty1;
	Button button_empty;
	Button button_empty2;
	Button button_empty3;
	Button button_empty4;
	Button button_empty5;
	Button button_empty6;

	public TreeScreen(TreeMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These must be set before init runs, because the base container screen centres the frame
		// with them, for example leftPos = (width - 236) / 2. Every offset in this class is
		// relative to that origin.
		this.imageWidth = 236;
		this.imageHeight = 159;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The dimmed backdrop is drawn first so that super.render, which draws renderBg, widgets
		// and labels, lands on top of it.
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// A null or non-living result fails the pattern match, so the model is simply skipped. The
		// anchor is the model's feet at (leftPos+180, topPos+86), at scale 30. Angles come from
		// the mouse offset divided by 40. A mouse 40 px left of the anchor gives atan(1) ≈ 0.785,
		// and the vertical term is measured from topPos+37, near the model's head.
		if (ReturnPlayerProcedure.execute(entity) instanceof LivingEntity _ent)
			this.renderEntityInInventoryFollowsAngle(guiGraphics, this.leftPos + 180, this.topPos + 86, 30, (float) Math.atan((this.leftPos + 180 - mouseX) / 40.0),
					(float) Math.atan((this.topPos + 37 - mouseY) / 40.0), _ent);
		// Slot tooltips are drawn first. Each stat region below uses strict inequalities, so the
		// survival area covers x from leftPos+8 to leftPos+16 and y from topPos+21 to topPos+28,
		// over the left part of that panel.
		this.renderTooltip(guiGraphics, mouseX, mouseY);
		if (mouseX > leftPos + 7 && mouseX < leftPos + 17 && mouseY > topPos + 20 && mouseY < topPos + 29) {
			guiGraphics.renderTooltip(font, Component.translatable("gui.talent_tree.tree.tooltip_survival"), mouseX, mouseY);
		}
		if (mouseX > leftPos + 7 && mouseX < leftPos + 17 && mouseY > topPos + 45 && mouseY < topPos + 55) {
			guiGraphics.renderTooltip(font, Component.translatable("gui.talent_tree.tree.tooltip_speed"), mouseX, mouseY);
		}
		if (mouseX > leftPos + 7 && mouseX < leftPos + 17 && mouseY > topPos + 70 && mouseY < topPos + 80) {
			guiGraphics.renderTooltip(font, Component.translatable("gui.talent_tree.tree.tooltip_luck"), mouseX, mouseY);
		}
		if (mouseX > leftPos + 7 && mouseX < leftPos + 17 && mouseY > topPos + 95 && mouseY < topPos + 105) {
			guiGraphics.renderTooltip(font, Component.translatable("gui.talent_tree.tree.tooltip_strength"), mouseX, mouseY);
		}
		if (mouseX > leftPos + 70 && mouseX < leftPos + 80 && mouseY > topPos + 20 && mouseY < topPos + 30) {
			guiGraphics.renderTooltip(font, Component.translatable("gui.talent_tree.tree.tooltip_resistance"), mouseX, mouseY);
		}
		if (mouseX > leftPos + 70 && mouseX < leftPos + 81 && mouseY > topPos + 45 && mouseY < topPos + 56) {
			guiGraphics.renderTooltip(font, Component.translatable("gui.talent_tree.tree.tooltip_endurance"), mouseX, mouseY);
		}
		if (mouseX > leftPos + 70 && mouseX < leftPos + 80 && mouseY > topPos + 70 && mouseY < topPos + 80) {
			guiGraphics.renderTooltip(font, Component.translatable("gui.talent_tree.tree.tooltip_agility"), mouseX, mouseY);
		}
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The shader colour is reset to opaque white so a tint left by earlier drawing does not
		// colour these blits. Blending is enabled so transparent texture pixels show the
		// background, and it is disabled at the end so later drawing starts without it.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The panel texture is drawn whole: 60x24 at uv 0,0 from a 60x24 image. Panels sit in
		// columns at x offset 7 and 70 and in rows 25 px apart at y 20, 45, 70 and 95. The left
		// column has four rows and the right has three.
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/home.png"), this.leftPos + 7, this.topPos + 20, 0, 0, 60, 24, 60, 24);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/home.png"), this.leftPos + 7, this.topPos + 45, 0, 0, 60, 24, 60, 24);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/home.png"), this.leftPos + 7, this.topPos + 70, 0, 0, 60, 24, 60, 24);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/home.png"), this.leftPos + 7, this.topPos + 95, 0, 0, 60, 24, 60, 24);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/home.png"), this.leftPos + 70, this.topPos + 20, 0, 0, 60, 24, 60, 24);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/home.png"), this.leftPos + 70, this.topPos + 45, 0, 0, 60, 24, 60, 24);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/home.png"), this.leftPos + 70, this.topPos + 70, 0, 0, 60, 24, 60, 24);
		// Each 16x16 icon is inset 4 px from its panel's top-left corner. For example, the
		// survival panel at (7, 20) puts its icon at (11, 24).
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/survival.png"), this.leftPos + 11, this.topPos + 24, 0, 0, 16, 16, 16, 16);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/strength.png"), this.leftPos + 11, this.topPos + 99, 0, 0, 16, 16, 16, 16);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/agility.png"), this.leftPos + 74, this.topPos + 74, 0, 0, 16, 16, 16, 16);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/luck.png"), this.leftPos + 11, this.topPos + 74, 0, 0, 16, 16, 16, 16);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/endurance.png"), this.leftPos + 74, this.topPos + 49, 0, 0, 16, 16, 16, 16);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/resistance.png"), this.leftPos + 74, this.topPos + 24, 0, 0, 16, 16, 16, 16);
		guiGraphics.blit(new ResourceLocation("talent_tree:textures/screens/speed.png"), this.leftPos + 11, this.topPos + 49, 0, 0, 16, 16, 16, 16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int scanCode, int modifiers) {
		// Closing through the player closes the container on both sides, and returning true stops
		// super from handling the key again.
		if (key == InputConstants.KEY_ESCAPE) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, scanCode, modifiers);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Coordinates here are relative to leftPos/topPos, because the base screen translates
		// before calling renderLabels. Colour -1 is opaque white (0xFFFFFFFF), and false turns off
		// the shadow. In each panel the level string sits 16 px below the panel top and the XP
		// string 9 px below it, to the right of the icon. The survival panel at top 20 gives a
		// level at y 36 and XP at y 29.
		guiGraphics.drawString(font, ReturnPointProcedure.execute(entity), 45, 8, -1, false);
		guiGraphics.drawString(font, ReturnSpeedLVLProcedure.execute(entity), 7, 61, -1, false);
		guiGraphics.drawString(font, ReturnStrengthLVLProcedure.execute(entity), 7, 111, -1, false);
		guiGraphics.drawString(font, ReturnResistanceLVLProcedure.execute(entity), 70, 36, -1, false);
		guiGraphics.drawString(font, ReturnEnduranceLVLProcedure.execute(entity), 70, 61, -1, false);
		guiGraphics.drawString(font, ReturnLuckLVLProcedure.execute(entity), 7, 86, -1, false);
		guiGraphics.drawString(font, ReturnSurvivalLVLProcedure.execute(entity), 7, 36, -1, false);
		guiGraphics.drawString(font, ReturnAgilityLVLProcedure.execute(entity), 71, 86, -1, false);
		// This fixed label sits left of the points value drawn at x 45 on the same row.
		guiGraphics.drawString(font, Component.translatable("gui.talent_tree.tree.label_point"), 9, 8, -1, false);
		guiGraphics.drawString(font, ReturnSpeedXPProcedure.execute(entity), 35, 54, -1, false);
		guiGraphics.drawString(font, ReturnStrengthXPProcedure.execute(entity), 35, 104, -1, false);
		guiGraphics.drawString(font, ReturnResistanceXPProcedure.execute(entity), 98, 29, -1, false);
		guiGraphics.drawString(font, ReturnEnduranceXPProcedure.execute(entity), 99, 54, -1, false);
		guiGraphics.drawString(font, ReturnAgilityXPProcedure.execute(entity), 98, 79, -1, false);
		guiGraphics.drawString(font, ReturnLuckXPProcedure.execute(entity), 35, 79, -1, false);
		guiGraphics.drawString(font, ReturnSurvivalXPProcedure.execute(entity), 35, 29, -1, false);
	}

	@Override
	public void init() {
		// super.init computes leftPos and topPos, so the buttons must be created after it.
		// Otherwise their positions would use stale origins.
		super.init();
		// Each button is 5 wide and 20 tall, placed 18 px right of its panel's left edge and 3 px
		// above its top. After the Verif check passes, the message goes to the server and the same
		// handler runs on the client with identical arguments, so both sides process index 0.
		button_empty1 = new PlainTextButton(this.leftPos + 25, this.topPos + 17, 5, 20, Component.translatable("gui.talent_tree.tree.button_empty1"), e -> {
			if (ButtonSurvivalVerifProcedure.execute(entity)) {
				PacketDistributor.SERVER.noArg().send(new TreeButtonMessage(0, x, y, z));
				TreeButtonMessage.handleButtonAction(entity, 0, x, y, z);
			}
		}, this.font) {
			// Only drawing is suppressed here, and the widget still accepts clicks while hidden.
			// That is why the click handler repeats the Verif check before sending anything.
			@Override
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
				if (ButtonSurvivalVerifProcedure.execute(entity))
					super.renderWidget(guiGraphics, mouseX, mouseY, partialTicks);
			}
		};
		// The key is "button:" followed by the field name.
		guistate.put("button:button_empty1", button_empty1);
		this.addRenderableWidget(button_empty1);
		// This is the speed button at index 1, in the second row of the left column.
		button_empty = new PlainTextButton(this.leftPos + 25, this.topPos + 42, 5, 20, Component.translatable("gui.talent_tree.tree.button_empty"), e -> {
			if (ButtonSpeedVerifProcedure.execute(entity)) {
				PacketDistributor.SERVER.noArg().send(new TreeButtonMessage(1, x, y, z));
				TreeButtonMessage.handleButtonAction(entity, 1, x, y, z);
			}
		}, this.font) {
			@Override
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
				if (ButtonSpeedVerifProcedure.execute(entity))
					super.renderWidget(guiGraphics, mouseX, mouseY, partialTicks);
			}
		};
		guistate.put("button:button_empty", button_empty);
		this.addRenderableWidget(button_empty);
		// This is the luck button at index 2, in the third row of the left column.
		button_empty2 = new PlainTextButton(this.leftPos + 25, this.topPos + 67, 5, 20, Component.translatable("gui.talent_tree.tree.button_empty2"), e -> {
			if (ButtonLuckVerifProcedure.execute(entity)) {
				PacketDistributor.SERVER.noArg().send(new TreeButtonMessage(2, x, y, z));
				TreeButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		}, this.font) {
			@Override
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
				if (ButtonLuckVerifProcedure.execute(entity))
					super.renderWidget(guiGraphics, mouseX, mouseY, partialTicks);
			}
		};
		guistate.put("button:button_empty2", button_empty2);
		this.addRenderableWidget(button_empty2);
		// This is the strength button at index 3, in the fourth row of the left column, which the
		// right column does not have.
		button_empty3 = new PlainTextButton(this.leftPos + 25, this.topPos + 92, 5, 20, Component.translatable("gui.talent_tree.tree.button_empty3"), e -> {
			if (ButtonStrengthVerifProcedure.execute(entity)) {
				PacketDistributor.SERVER.noArg().send(new TreeButtonMessage(3, x, y, z));
				TreeButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		}, this.font) {
			@Override
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
				if (ButtonStrengthVerifProcedure.execute(entity))
					super.renderWidget(guiGraphics, mouseX, mouseY, partialTicks);
			}
		};
		guistate.put("button:button_empty3", button_empty3);
		this.addRenderableWidget(button_empty3);
		// This is the resistance button at index 4. The right column's buttons use x offset 88,
		// which is 18 px into the panel at 70.
		button_empty4 = new PlainTextButton(this.leftPos + 88, this.topPos + 17, 5, 20, Component.translatable("gui.talent_tree.tree.button_empty4"), e -> {
			if (ButtonResistanceVerifProcedure.execute(entity)) {
				PacketDistributor.SERVER.noArg().send(new TreeButtonMessage(4, x, y, z));
				TreeButtonMessage.handleButtonAction(entity, 4, x, y, z);
			}
		}, this.font) {
			@Override
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
				if (ButtonResistanceVerifProcedure.execute(entity))
					super.renderWidget(guiGraphics, mouseX, mouseY, partialTicks);
			}
		};
		guistate.put("button:button_empty4", button_empty4);
		this.addRenderableWidget(button_empty4);
		// This is the endurance button at index 5, in the second row of the right column.
		button_empty5 = new PlainTextButton(this.leftPos + 88, this.topPos + 42, 5, 20, Component.translatable("gui.talent_tree.tree.button_empty5"), e -> {
			if (ButtonEnduranceVerifProcedure.execute(entity)) {
				PacketDistributor.SERVER.noArg().send(new TreeButtonMessage(5, x, y, z));
				TreeButtonMessage.handleButtonAction(entity, 5, x, y, z);
			}
		}, this.font) {
			@Override
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
				if (ButtonEnduranceVerifProcedure.execute(entity))
					super.renderWidget(guiGraphics, mouseX, mouseY, partialTicks);
			}
		};
		guistate.put("button:button_empty5", button_empty5);
		this.addRenderableWidget(button_empty5);
		// This is the agility button at index 6, in the third row of the right column.
		button_empty6 = new PlainTextButton(this.leftPos + 88, this.topPos + 67, 5, 20, Component.translatable("gui.talent_tree.tree.button_empty6"), e -> {
			if (ButtonAgilityVerifProcedure.execute(entity)) {
				PacketDistributor.SERVER.noArg().send(new TreeButtonMessage(6, x, y, z));
				TreeButtonMessage.handleButtonAction(entity, 6, x, y, z);
			}
		}, this.font) {
			@Override
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
				if (ButtonAgilityVerifProcedure.execute(entity))
					super.renderWidget(guiGraphics, mouseX, mouseY, partialTicks);
			}
		};
		guistate.put("button:button_empty6", button_empty6);
		this.addRenderableWidget(button_empty6);
	}

	/**
	 * The parameters x, y and entity shadow the fields of the same names. Inside this method they
	 * are the draw anchor and the living entity passed from render, not the menu position or
	 * player.
	 */
	private void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int x, int y, int scale, float angleXComponent, float angleYComponent, LivingEntity entity) {
		// A half turn about Z stands the model upright in GUI space, where y grows downward. The X
		// tilt is angleY * 20 degrees, so angleY 0.785 tilts the view by about 15.7 degrees.
		Quaternionf pose = new Quaternionf().rotateZ((float) Math.PI);
		Quaternionf cameraOrientation = new Quaternionf().rotateX(angleYComponent * 20 * (float) (Math.PI / 180.0));
		pose.mul(cameraOrientation);
		// These five rotation fields are overwritten only for the draw call and restored
		// afterwards. That keeps the real entity's facing unchanged once the frame is done.
		float savedYBodyRot = entity.yBodyRot;
		float savedYRot = entity.getYRot();
		float savedXRot = entity.getXRot();
		float savedYHeadRotO = entity.yHeadRotO;
		float savedYHeadRot = entity.yHeadRot;
		// With angleX 0.785, the body yaw becomes 195.7 and the head yaw 211.4. The head turns
		// twice as far as the body, and 180 makes the model face the viewer.
		entity.yBodyRot = 180.0F + angleXComponent * 20;
		entity.setYRot(180.0F + angleXComponent * 40);
		entity.setXRot(-angleYComponent * 20);
		// Setting the previous head yaw equal to the current one leaves no interpolation between
		// frames, so the head is drawn exactly at the new yaw.
		entity.yHeadRot = entity.getYRot();
		entity.yHeadRotO = entity.getYRot();
		// The zero vector adds no translation beyond the x, y anchor.
		InventoryScreen.renderEntityInInventory(guiGraphics, x, y, scale, new Vector3f(0, 0, 0), pose, cameraOrientation, entity);
		entity.yBodyRot = savedYBodyRot;
		entity.setYRot(savedYRot);
		entity.setXRot(savedXRot);
		entity.yHeadRotO = savedYHeadRotO;
		entity.yHeadRot = savedYHeadRot;
	}
}
