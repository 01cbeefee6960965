/*
 * Holds client-side HUD state in static fields: the local kill count, a short killfeed of
 * timestamped messages, and the horizontal and vertical HUD anchor. Writers push values through
 * setKills, addKillfeed and setHudPosition, and readers pull them through the getters.
 * getKillfeedEntries drops entries older than eight seconds before returning a copy, so expiry
 * happens only when the feed is read. The static fields have no synchronization.
 */
package com.belrelor.client.state;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ClientState {
	/**
	 * Cap on stored feed lines; when a fourth message arrives, addKillfeed evicts the oldest.
	 */
	private static final int MAX_FEED_ENTRIES = 3;
	/**
	 * Age in milliseconds after which pruneExpired drops an entry; the test is strictly greater,
	 * so an entry exactly 8000 ms old survives.
	 */
	private static final long MAX_ENTRY_AGE_MS = 8_000L;
	private static int localKills = 0;
	private static final Deque<KillfeedEntry> killfeed = new ArrayDeque<>();
	private static HudHorizontal hudHorizontal = HudHorizontal.LEFT;
	private static HudVertical hudVertical = HudVertical.BOTTOM;

	private ClientState() {
	}

	public static void setKills(int kills) {
		// Negative counts clamp to zero, so -3 is stored as 0.
		localKills = Math.max(kills, 0);
	}

	public static int getKills() {
		return localKills;
	}

	public static void addKillfeed(String message) {
		long now = System.currentTimeMillis();
		// Only the newest entry is compared, so an identical message is dropped only when it
		// repeats the last one within 100 ms. If it comes 100 ms or later, or another message sits
		// between, it is stored again.
		KillfeedEntry last = killfeed.peekLast();
		// Skip the same message arriving twice in quick succession
		if (last != null && last.message.equals(message) && (now - last.createdAtMs) < 100L) {
			return;
		}

		killfeed.addLast(new KillfeedEntry(message, now));
		// Eviction runs after the insert, so the deque holds at most three entries when this
		// returns.
		trim();
	}

	public static List<KillfeedEntry> getKillfeedEntries() {
		// Expiry is applied here, at read time, rather than on a timer. The caller gets a new
		// list, so changing it leaves the deque untouched.
		pruneExpired();
		return new ArrayList<>(killfeed);
	}

	public static HudHorizontal getHudHorizontal() {
		return hudHorizontal;
	}

	public static HudVertical getHudVertical() {
		return hudVertical;
	}

	public static void setHudPosition(HudHorizontal horizontal, HudVertical vertical) {
		hudHorizontal = horizontal;
		hudVertical = vertical;
	}

	private static void trim() {
		while (killfeed.size() > MAX_FEED_ENTRIES) {
			killfeed.removeFirst();
		}
	}

	private static void pruneExpired() {
		long now = System.currentTimeMillis();
		killfeed.removeIf(entry -> (now - entry.createdAtMs) > MAX_ENTRY_AGE_MS);
	}

	@Environment(EnvType.CLIENT)
	public static final class KillfeedEntry {
		private final String message;
		private final long createdAtMs;

		public KillfeedEntry(String message, long createdAtMs) {
			this.message = message;
			this.createdAtMs = createdAtMs;
		}

		public String message() {
			return message;
		}

		public long createdAtMs() {
			return createdAtMs;
		}
	}

	@Environment(EnvType.CLIENT)
	public enum HudHorizontal {
		LEFT,
		RIGHT;

		public static HudHorizontal fromByte(byte value) {
			// Only 1 decodes to RIGHT; every other byte, including out-of-range values, falls back
			// to LEFT.
			return value == 1 ? RIGHT : LEFT;
		}

		public byte asByte() {
			return (byte) (this == RIGHT ? 1 : 0);
		}
	}

	@Environment(EnvType.CLIENT)
	public enum HudVertical {
		TOP,
		BOTTOM;

		public static HudVertical fromByte(byte value) {
			// 1 decodes to TOP and any other byte to BOTTOM, which is also the field's starting
			// value.
			return value == 1 ? TOP : BOTTOM;
		}

		public byte asByte() {
			return (byte) (this == TOP ? 1 : 0);
		}
	}
}
