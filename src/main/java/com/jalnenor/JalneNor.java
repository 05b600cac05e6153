/*
 * Sets up the mod when it loads. Static fields register the wand and the random enchantment book
 * recipe serializer. onInitialize then wires the shoot-shard payload to ConcentrationHandler, adds
 * the wand through an item-group entries event, starts MagicHandler and schedules a recipe check.
 * That check runs on each server start and feeds fixed 3x3 grids to the server's recipe lookup; it
 * only logs and changes nothing. id() builds every identifier under MOD_ID, so the registry names
 * and the recipe ids the check expects share one namespace.
 */
package com.jalnenor;

import com.jalnenor.item.WandItem;
import com.jalnenor.magic.ConcentrationHandler;
import com.jalnenor.magic.MagicHandler;
import com.jalnenor.network.ShootShardPayload;
import com.jalnenor.recipe.RandomEnchantmentBookRecipe;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8786;
import net.minecraft.class_9694;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JalneNor implements ModInitializer {
	/**
	 * Serves as the namespace for every id() result and as the logger name, so changing it renames
	 * the wand, the serializer and the recipe ids that validateRecipe expects.
	 */
	public static final String MOD_ID = "arcane_arsenal";
	private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * The same key goes to the settings through method_63686 and to the registration call, so the
	 * item and its registry entry carry one id.
	 */
	public static final class_5321<class_1792> WAND_KEY = class_5321.method_29179(class_7924.field_41197, id("wand"));
	/**
	 * Static initialisation completes before onInitialize runs, so WAND is already registered when
	 * the item-group event and the server-start check use it.
	 */
	public static final class_1792 WAND = class_2378.method_39197(
			class_7923.field_41178,
			WAND_KEY,
			new WandItem(new class_1792.class_1793().method_63686(WAND_KEY).method_7889(1).method_7895(384).method_61649(22))
	);
	/**
	 * Registered under the path "random_enchantment_book", which is also the recipe id that
	 * validateCraftingRecipes expects for the book layout.
	 */
	public static final class_1865<RandomEnchantmentBookRecipe> RANDOM_ENCHANTMENT_BOOK_RECIPE = class_2378.method_10230(
			class_7923.field_41189,
			id("random_enchantment_book"),
			new class_1852.class_1866<>(RandomEnchantmentBookRecipe::new)
	);

	@Override
	public void onInitialize() {
		// Registering the type with its codec lets incoming ShootShardPayload packets be decoded.
		// The receiver below ignores the payload's contents and acts only on the sending player.
		PayloadTypeRegistry.playC2S().register(ShootShardPayload.ID, ShootShardPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(ShootShardPayload.ID, (payload, context) -> ConcentrationHandler.shootShard(context.player()));
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> entries.method_45421(WAND));
		MagicHandler.initialize();
		// Deferred until the server has started, because the check needs the server's recipe
		// lookup and world.
		ServerLifecycleEvents.SERVER_STARTED.register(JalneNor::validateCraftingRecipes);
	}

	// Logs whether the mod's crafting recipes resolve from their intended 3x3 layouts.
	private static void validateCraftingRecipes(net.minecraft.server.MinecraftServer server) {
		// The nine stacks are in row-major order, and the two field_8037 entries leave the
		// bottom-left and bottom-right cells empty.
		class_9694 wandInput = class_9694.method_59986(3, 3, java.util.List.of(
				new class_1799(class_1802.field_8183), new class_1799(class_1802.field_8657), new class_1799(class_1802.field_49098),
				new class_1799(class_1802.field_8894), new class_1799(class_1802.field_27063), new class_1799(class_1802.field_49821),
				class_1799.field_8037, new class_1799(class_1802.field_8600), class_1799.field_8037
		));
		// Every cell is filled, and field_8287 sits in the four edge-centre cells (indices 1, 3, 5
		// and 7) around the centre.
		class_9694 bookInput = class_9694.method_59986(3, 3, java.util.List.of(
				new class_1799(class_1802.field_8183), new class_1799(class_1802.field_8287), new class_1799(class_1802.field_8543),
				new class_1799(class_1802.field_8287), new class_1799(class_1802.field_8657), new class_1799(class_1802.field_8287),
				new class_1799(class_1802.field_49098), new class_1799(class_1802.field_8287), new class_1799(class_1802.field_8449)
		));

		validateRecipe(server, "wand", wandInput, WAND);
		validateRecipe(server, "random_enchantment_book", bookInput, class_1802.field_8598);
	}

	private static void validateRecipe(net.minecraft.server.MinecraftServer server, String expectedId, class_9694 input, class_1792 expectedResult) {
		// An empty Optional means no recipe of type field_17545 accepts this exact grid.
		java.util.Optional<class_8786<class_3955>> match = server.method_3772().method_8132(class_3956.field_17545, input, server.method_30002());
		if (match.isEmpty()) {
			LOGGER.error("Arcane Arsenal recipe validation failed: {} did not match its 3x3 layout", expectedId);
			return;
		}
		// The result comes from crafting the same input, so a recipe that matches the grid but
		// yields another item is caught below.
		class_1792 result = match.get().comp_1933().method_8116(input, server.method_30611()).method_7909();
		// Fails when a recipe with another id claimed the grid, or when the crafted item is not
		// expectedResult, which is compared by reference.
		if (!match.get().comp_1932().method_29177().equals(id(expectedId)) || result != expectedResult) {
			LOGGER.error("Arcane Arsenal recipe validation failed: expected {} -> {}, got {} -> {}", expectedId, expectedResult, match.get().comp_1932().method_29177(), result);
		} else if (match.get().comp_1933().method_8118() || match.get().comp_1933().method_61671().method_61687() || match.get().comp_1933().method_64664().isEmpty()) {
			LOGGER.error("Arcane Arsenal recipe validation failed: {} has no usable recipe-book entry", expectedId);
		} else {
			LOGGER.info("Validated crafting recipe {} with its exact 3x3 layout and recipe-book entry", expectedId);
		}
	}

	/**
	 * For example, id("wand") yields namespace arcane_arsenal with path wand.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
