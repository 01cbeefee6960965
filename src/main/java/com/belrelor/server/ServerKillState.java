/*
 * Keeps a map from player UUID to kill count and converts it to and from a compound tag under the
 * "Kills" key. Each method that changes the map calls method_80 afterwards. ensurePlayer calls it
 * only when it adds a new entry.
 */
package com.belrelor.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

public class ServerKillState extends class_18 {
	private static final String KILLS_KEY = "Kills";
	private final Map<UUID, Integer> kills = new HashMap<>();

	public static ServerKillState fromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
		ServerKillState state = new ServerKillState();
		class_2487 killData = nbt.method_10562(KILLS_KEY);

		// Keys are UUID strings as method_75 writes them. A key that fails to parse is dropped,
		// and the rest still load.
		for (String key : killData.method_10541()) {
			try {
				UUID id = UUID.fromString(key);
				state.kills.put(id, killData.method_10550(key));
			} catch (IllegalArgumentException ignored) {
				// Entries whose key is not a valid UUID are skipped.
			}
		}

		return state;
	}

	public int addKill(UUID playerId) {
		// A player with no entry starts from 0, so their first kill returns 1.
		int updated = kills.getOrDefault(playerId, 0) + 1;
		kills.put(playerId, updated);
		method_80();
		return updated;
	}

	public int getKills(UUID playerId) {
		return kills.getOrDefault(playerId, 0);
	}

	public void setKills(UUID playerId, int value) {
		// Clamps to zero, so setKills(id, -3) stores 0 and counts are never negative.
		kills.put(playerId, Math.max(0, value));
		method_80();
	}

	public void ensurePlayer(UUID playerId) {
		if (!kills.containsKey(playerId)) {
			kills.put(playerId, 0);
			method_80();
		}
	}

	@Override
	public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
		class_2487 killData = new class_2487();
		// Writes each entry with the UUID string as its key so that fromNbt can parse it back.
		kills.forEach((uuid, count) -> killData.method_10569(uuid.toString(), count));
		nbt.method_10566(KILLS_KEY, killData);
		return nbt;
	}
}
