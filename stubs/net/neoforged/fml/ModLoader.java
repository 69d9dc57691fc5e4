// Stand-in of NeoForge 20.4 and its loader, which no registry serves: only what the mod and the launcher call.
package net.neoforged.fml;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlerEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads the mod as FML does, once per run: finds it by its META-INF/mods.toml, scans its compiled
 * classes for @Mod and @Mod.EventBusSubscriber, constructs the mod with its own bus, registers each
 * subscriber on its bus, and fires the loading events in the loader's order.
 */
public class ModLoader {
	private static String modId;

	public static synchronized String load(PrintStream out) throws Exception {
		if (modId != null)
			return modId;
		// The event bus logs through log4j; the game's own logging setup is not here.
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		Path root = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
		Class<?> modClass = null;
		List<Class<?>> subscribers = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
				String name = root.relativize(file).toString().replace(File.separatorChar, '.');
				Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader());
				if (type.isAnnotationPresent(Mod.class))
					modClass = type;
				if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
					subscribers.add(type);
			}
		}
		IEventBus modBus = BusBuilder.builder().build();
		modClass.getConstructor(IEventBus.class).newInstance(modBus);
		modId = modClass.getAnnotation(Mod.class).value();
		out.println("loaded mod " + modId + " (" + modClass.getName() + ")");
		for (Class<?> type : subscribers) {
			Mod.EventBusSubscriber.Bus bus = type.getAnnotation(Mod.EventBusSubscriber.class).bus();
			(bus == Mod.EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
			out.println("subscriber " + type.getName() + " on the " + bus + " bus");
		}
		Language.load(modId);
		for (Event event : List.of(new RegisterEvent(), new FMLCommonSetupEvent(), new RegisterPayloadHandlerEvent(), new RegisterMenuScreensEvent(), new RegisterKeyMappingsEvent()))
			modBus.post(event);
		Registry<MenuType<?>> menus = Registry.of(Registries.MENU);
		out.println("menus " + menus.keySet() + ", attachment types " + NeoForgeRegistries.ATTACHMENT_TYPES.keySet() + ", payloads " + Connection.payloads());
		for (ResourceLocation menu : menus.keySet())
			out.println("screen for menu " + menu + ": " + (MenuScreens.getConstructor(menus.get(menu)) != null));
		Minecraft.getInstance().keyMappings.forEach(key -> out.println("key mapping " + key.getName() + " \"" + Language.getOrDefault(key.getName()) + "\""));
		return modId;
	}
}
