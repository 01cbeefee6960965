/*
 * Checks that loading the mod through its entrypoints registers every payload codec and client
 * receiver, its two command roots and one HUD listener.
 */
package com.belrelor;

import static com.belrelor.network.BelreLorNetwork.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import launcher.Launcher;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;
import org.junit.jupiter.api.Test;

class LoadTest extends HostTest {
	@Test
	void modLoadedThroughFabricModJsonRegistersEverything() {
		for (class_8710.class_9154<? extends class_8710> id : List.of(KILLFEED, LEGACY_KILLFEED, KILLS_SYNC,
				LEGACY_KILLS_SYNC, HUD_CONFIG, LEGACY_HUD_CONFIG)) {
			// Both calls fail only if the mod already registered this id: a second codec throws
			// and a second receiver returns false.
			assertThrows(IllegalArgumentException.class, () -> PayloadTypeRegistry.playS2C().register(id, null));
			assertFalse(ClientPlayNetworking.registerGlobalReceiver(id, (payload, context) -> { }));
		}
		assertEquals(Set.of("belrelor", "hud"), Launcher.server.dispatcher.root.children.keySet());
		assertEquals(1, HudRenderCallback.EVENT.listeners.size());
	}
}
