/*
 * Checks the server side of the mod through launcher lines: what a joining player is sent, which
 * deaths raise a kill count and reach the killfeed, how counts persist across a restart, and how
 * saved data is read.
 */
package com.belrelor;

import static org.junit.jupiter.api.Assertions.*;

import com.belrelor.server.ServerKillManager;
import com.belrelor.server.ServerKillState;
import java.util.List;
import java.util.UUID;
import launcher.Launcher;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;

class ServerTest extends HostTest {
	/**
	 * Each payload is expected twice, once under each of these namespaces.
	 */
	private static final List<String> CHANNELS = List.of("belrelor", "weboteam");

	private static int kills(String name) {
		return ServerKillManager.getKills(Launcher.player(name));
	}

	@Test
	void joinSendsKillsAndHudOnBothChannels() {
		String out = run("join Ana");
		for (String channel : CHANNELS) {
			assertTrue(out.contains("Ana <- KillsSyncPayload[id=" + channel + ":kills_sync, kills=0]"));
			assertTrue(out.contains("Ana <- HudConfigPayload[id=" + channel + ":hud_config, horizontal=0, vertical=0]"));
		}
	}

	@Test
	void onlyPvpKillsCountAndEveryPlayerGetsTheKillfeed() {
		// kill takes the victim first, so Cid dies to Ben.
		String out = run("join Ben", "join Cid", "join Dee", "kill Cid Ben");
		assertEquals(1, kills("Ben"));
		assertTrue(out.contains("Ben <- KillsSyncPayload[id=belrelor:kills_sync, kills=1]"));
		for (String name : List.of("Ben", "Cid", "Dee")) {
			for (String channel : CHANNELS) {
				assertTrue(out.contains(name + " <- KillfeedPayload[id=" + channel
					+ ":killfeed, hasKiller=true, killerName=Ben, victimName=Cid]"));
			}
		}
		out = run("kill Ben", "kill Cid Cid");
		assertEquals(1, kills("Ben"));
		assertEquals(0, kills("Cid"));
		assertFalse(out.contains("KillsSyncPayload"));
		// This feed entry can only come from kill Cid Cid, so a self-kill goes out with no killer
		// and counts for no one.
		assertTrue(out.contains("Dee <- KillfeedPayload[id=belrelor:killfeed, hasKiller=false, killerName=, victimName=Cid]"));
	}

	@Test
	void countsSurviveARestartOnTheSameWorld() throws Exception {
		run("join Eve", "join Fay", "kill Fay Eve");
		Launcher.stop();
		// stop saves the world, and start reuses this test's world folder, so the count is read
		// back from disk.
		start();
		assertTrue(run("join Eve").contains("Eve <- KillsSyncPayload[id=belrelor:kills_sync, kills=1]"));
	}

	@Test
	void savedStateSkipsBadKeysAndKeepsNoNegativeCount() {
		UUID id = UUID.randomUUID();
		class_2487 saved = new class_2487();
		saved.method_10569("not-a-uuid", 5);
		saved.method_10569(id.toString(), 3);
		class_2487 nbt = new class_2487();
		nbt.method_10566("Kills", saved);
		ServerKillState state = ServerKillState.fromNbt(nbt, null);
		assertEquals(3, state.getKills(id));
		state.setKills(id, -2);
		assertEquals(0, state.getKills(id));
	}
}
