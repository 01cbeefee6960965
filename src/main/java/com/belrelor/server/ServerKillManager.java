/*
 * Tracks kill counts per player on the server and tells clients about kills. Each count method
 * first gets a shared ServerKillState through state(), which looks up one world from the server
 * and fetches the state stored under a fixed name. If either is missing, reads return 0 and writes
 * do nothing. handlePlayerDeath drives the main path: it credits a player attacker who is not the
 * victim and sends that attacker their new count, then sends a killfeed entry to every listed
 * player.
 */
package com.belrelor.server;

import com.belrelor.network.BelreLorNetwork;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class ServerKillManager {
	private static final String STATE_NAME = "belrelor_kills";
	/**
	 * Supplies the two ways to get a state: ServerKillState::new when none is stored, and fromNbt
	 * when saved data is loaded.
	 */
	private static final class_18.class_8645<ServerKillState> STATE_TYPE = new class_18.class_8645<>(ServerKillState::new, ServerKillState::fromNbt, null);

	private ServerKillManager() {
	}

	@Nullable
	private static ServerKillState state(@Nullable MinecraftServer server) {
		if (server == null) {
			return null;
		}
		class_3218 world = server.method_3847(class_1937.field_25179);
		if (world == null) {
			return null;
		}
		class_26 manager = world.method_17983();
		// Every call reads this one world's state under STATE_NAME, so counts are shared across
		// the server, not kept per world.
		return manager.method_17924(STATE_TYPE, STATE_NAME);
	}

	public static void ensureTracked(class_3222 player) {
		ServerKillState state = state(player.method_5682());
		if (state != null) {
			state.ensurePlayer(player.method_5667());
		}
	}

	/**
	 * Returns the new total, so a stored 4 becomes 5. Returns 0 when no state can be found.
	 */
	public static int incrementKill(class_3222 player) {
		ServerKillState state = state(player.method_5682());
		if (state == null) {
			return 0;
		}
		return state.addKill(player.method_5667());
	}

	public static int getKills(class_3222 player) {
		ServerKillState state = state(player.method_5682());
		return state == null ? 0 : state.getKills(player.method_5667());
	}

	/**
	 * Negative values are clamped to 0 inside the state, so setKills(p, -3) stores 0.
	 */
	public static void setKills(class_3222 player, int value) {
		ServerKillState state = state(player.method_5682());
		if (state == null) {
			return;
		}
		state.setKills(player.method_5667(), value);
	}

	// Sends both the current and the legacy payload so either client variant receives it.
	public static void syncToPlayer(class_3222 player) {
		int kills = getKills(player);
		ServerPlayNetworking.send(player, BelreLorNetwork.KillsSyncPayload.create(kills));
		ServerPlayNetworking.send(player, BelreLorNetwork.KillsSyncPayload.createLegacy(kills));
	}

	public static void broadcastKillfeed(MinecraftServer server, boolean hasKiller, String killerName, String victimName) {
		BelreLorNetwork.KillfeedPayload payload = BelreLorNetwork.KillfeedPayload.create(hasKiller, killerName, victimName);
		BelreLorNetwork.KillfeedPayload legacyPayload = BelreLorNetwork.KillfeedPayload.createLegacy(hasKiller, killerName, victimName);
		// Both payloads are built once above, and each online player gets both of them.
		server.method_3760().method_14571().forEach(player -> {
			ServerPlayNetworking.send(player, payload);
			ServerPlayNetworking.send(player, legacyPayload);
		});
	}

	public static void handlePlayerDeath(class_3222 victim, class_1282 source) {
		MinecraftServer server = victim.method_5682();
		if (server == null) {
			return;
		}

		class_1297 attacker = source.method_5529();
		boolean hasKiller = false;
		String killerName = "";
		// Deaths the victim caused and attackers who are not players leave hasKiller false and
		// killerName empty, and no count changes. The killfeed is still broadcast.
		if (attacker instanceof class_3222 killer && killer != victim) {
			hasKiller = true;
			killerName = killer.method_7334().getName();
			// The increment comes before the sync so the count that is sent includes this kill.
			incrementKill(killer);
			syncToPlayer(killer);
		}

		String victimName = victim.method_7334().getName();
		broadcastKillfeed(server, hasKiller, killerName, victimName);
	}
}
