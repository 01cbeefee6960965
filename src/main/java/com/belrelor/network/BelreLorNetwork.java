/*
 * Declares the custom payloads the server sends to the client: a killfeed event, a kill-count sync
 * and a HUD position setting. Each one exists under two identifiers, one in the belrelor namespace
 * and one in weboteam, and registerS2CPayloads registers all six in the server-to-client play
 * registry. Every record carries its own id, so one codec factory serves both identifiers. The
 * codec writes fields in a fixed order, reads them back in that order, and tags the decoded
 * payload with the id its codec was built for.
 */
package com.belrelor.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class BelreLorNetwork {
	public static final class_8710.class_9154<KillfeedPayload> KILLFEED =
			new class_8710.class_9154<>(class_2960.method_60655("belrelor", "killfeed"));
	public static final class_8710.class_9154<KillfeedPayload> LEGACY_KILLFEED =
			new class_8710.class_9154<>(class_2960.method_60655("weboteam", "killfeed"));
	public static final class_8710.class_9154<KillsSyncPayload> KILLS_SYNC =
			new class_8710.class_9154<>(class_2960.method_60655("belrelor", "kills_sync"));
	public static final class_8710.class_9154<KillsSyncPayload> LEGACY_KILLS_SYNC =
			new class_8710.class_9154<>(class_2960.method_60655("weboteam", "kills_sync"));
	public static final class_8710.class_9154<HudConfigPayload> HUD_CONFIG =
			new class_8710.class_9154<>(class_2960.method_60655("belrelor", "hud_config"));
	public static final class_8710.class_9154<HudConfigPayload> LEGACY_HUD_CONFIG =
			new class_8710.class_9154<>(class_2960.method_60655("weboteam", "hud_config"));

	private BelreLorNetwork() {
	}

	/**
	 * Registration has to happen before any of these payloads is sent or received. Each id is
	 * paired with a codec built for that same id, so a payload decoded on the weboteam channel
	 * keeps the weboteam id.
	 */
	public static void registerS2CPayloads() {
		PayloadTypeRegistry.playS2C().register(KILLFEED, KillfeedPayload.codec(KILLFEED));
		PayloadTypeRegistry.playS2C().register(LEGACY_KILLFEED, KillfeedPayload.codec(LEGACY_KILLFEED));
		PayloadTypeRegistry.playS2C().register(KILLS_SYNC, KillsSyncPayload.codec(KILLS_SYNC));
		PayloadTypeRegistry.playS2C().register(LEGACY_KILLS_SYNC, KillsSyncPayload.codec(LEGACY_KILLS_SYNC));
		PayloadTypeRegistry.playS2C().register(HUD_CONFIG, HudConfigPayload.codec(HUD_CONFIG));
		PayloadTypeRegistry.playS2C().register(LEGACY_HUD_CONFIG, HudConfigPayload.codec(LEGACY_HUD_CONFIG));
	}

	public record KillfeedPayload(class_8710.class_9154<KillfeedPayload> id, boolean hasKiller, String killerName,
								  String victimName) implements class_8710 {
		/**
		 * create and createLegacy differ only in the id, which method_56479 reports as the
		 * payload's type.
		 */
		public static KillfeedPayload create(boolean hasKiller, String killerName, String victimName) {
			return new KillfeedPayload(KILLFEED, hasKiller, killerName, victimName);
		}

		public static KillfeedPayload createLegacy(boolean hasKiller, String killerName, String victimName) {
			return new KillfeedPayload(LEGACY_KILLFEED, hasKiller, killerName, victimName);
		}

		public static class_9139<class_9129, KillfeedPayload> codec(class_8710.class_9154<KillfeedPayload> id) {
			// The write lambda and read must agree on field order (boolean, killer name, victim
			// name); changing one without the other misreads every later field.
			return class_9139.method_56438(
					(payload, buf) -> payload.write(buf),
					buf -> read(id, buf)
			);
		}

		private static KillfeedPayload read(class_8710.class_9154<KillfeedPayload> id, class_9129 buf) {
			// The killer name is written even when hasKiller is false, so the reader consumes it
			// every time.
			boolean hasKiller = buf.readBoolean();
			String killerName = buf.method_19772();
			String victimName = buf.method_19772();
			return new KillfeedPayload(id, hasKiller, killerName, victimName);
		}

		private void write(class_9129 buf) {
			buf.method_52964(hasKiller);
			buf.method_10814(killerName);
			buf.method_10814(victimName);
		}

		/**
		 * Returns the id the instance was built or decoded with, so the current and weboteam forms
		 * of the same record report different types.
		 */
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return id;
		}
	}

	public record KillsSyncPayload(class_8710.class_9154<KillsSyncPayload> id, int kills) implements class_8710 {
		public static KillsSyncPayload create(int kills) {
			return new KillsSyncPayload(KILLS_SYNC, kills);
		}

		public static KillsSyncPayload createLegacy(int kills) {
			return new KillsSyncPayload(LEGACY_KILLS_SYNC, kills);
		}

		public static class_9139<class_9129, KillsSyncPayload> codec(class_8710.class_9154<KillsSyncPayload> id) {
			return class_9139.method_56438(
					(payload, buf) -> payload.write(buf),
					buf -> read(id, buf)
			);
		}

		private static KillsSyncPayload read(class_8710.class_9154<KillsSyncPayload> id, class_9129 buf) {
			// The count travels as a four-byte int with no range check here, so negative values
			// pass through unchanged.
			int value = buf.readInt();
			return new KillsSyncPayload(id, value);
		}

		private void write(class_9129 buf) {
			buf.method_53002(kills);
		}

		public class_8710.class_9154<? extends class_8710> method_56479() {
			return id;
		}
	}

	public record HudConfigPayload(class_8710.class_9154<HudConfigPayload> id, byte horizontal,
									byte vertical) implements class_8710 {
		public static HudConfigPayload create(byte horizontal, byte vertical) {
			return new HudConfigPayload(HUD_CONFIG, horizontal, vertical);
		}

		public static HudConfigPayload createLegacy(byte horizontal, byte vertical) {
			return new HudConfigPayload(LEGACY_HUD_CONFIG, horizontal, vertical);
		}

		public static class_9139<class_9129, HudConfigPayload> codec(class_8710.class_9154<HudConfigPayload> id) {
			return class_9139.method_56438(
					(payload, buf) -> payload.write(buf),
					buf -> read(id, buf)
			);
		}

		private static HudConfigPayload read(class_8710.class_9154<HudConfigPayload> id, class_9129 buf) {
			// Two raw bytes, horizontal first, with no validation. ClientState's fromByte methods
			// treat every value other than 1 as the default side.
			byte h = buf.readByte();
			byte v = buf.readByte();
			return new HudConfigPayload(id, h, v);
		}

		private void write(class_9129 buf) {
			buf.method_52997(horizontal);
			buf.method_52997(vertical);
		}

		public class_8710.class_9154<? extends class_8710> method_56479() {
			return id;
		}
	}
}
