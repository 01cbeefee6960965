/*
 * Drives the /hud and /belrelor commands through launcher lines and checks the payloads, feedback
 * and errors each sender and target is shown, along with the client's HUD position once the
 * payloads reach it.
 */
package com.belrelor;

import static org.junit.jupiter.api.Assertions.*;

import com.belrelor.client.state.ClientState;
import com.belrelor.server.ServerKillManager;
import launcher.Launcher;
import org.junit.jupiter.api.Test;

class CommandTest extends HostTest {
	@Test
	void playerMovesItsOwnHud() {
		String out = run("join Gil", "Gil: /hud derecha", "Gil: /hud arriba");
		assertTrue(out.contains("Gil <- feedback: HUD movida arriba (1 jugador(es))"));
		// Gil is the first to join, so his payloads reach the client and set ClientState.
		assertEquals(ClientState.HudHorizontal.RIGHT, ClientState.getHudHorizontal());
		assertEquals(ClientState.HudVertical.TOP, ClientState.getHudVertical());
	}

	@Test
	void consoleWithoutTargetGetsAnError() {
		String out = run("join Hal", "console: hud arriba");
		// A console source has no player, so without a named target the command prints only an
		// error and sends no payload.
		assertTrue(out.endsWith("> console: hud arriba\nServer <- error: Debes especificar un jugador.\n"));
	}

	@Test
	void operatorMovesAnotherPlayer() {
		String out = run("join Ivy", "join Jon", "op Ivy", "Ivy: /hud arriba Jon");
		// Jon, the target, gets the config while the operator who ran the command gets only
		// feedback.
		assertTrue(out.contains("Jon <- HudConfigPayload[id=weboteam:hud_config, horizontal=0, vertical=1]"));
		assertTrue(out.contains("Ivy <- feedback: HUD movida arriba (1 jugador(es))"));
		assertFalse(out.contains("Ivy <- HudConfigPayload[id=belrelor:hud_config, horizontal=0, vertical=1]"));
	}

	@Test
	void blockStopsPlayersButNotOperators() {
		run("join Kim", "join Lou", "op Kim", "Kim: /hud block on");
		String out = run("Lou: /hud derecha", "Kim: /hud derecha");
		assertTrue(out.contains("Lou <- error: El uso de /hud esta bloqueado para jugadores."));
		assertFalse(out.contains("Lou <- HudConfigPayload"));
		assertTrue(out.contains("Kim <- HudConfigPayload[id=belrelor:hud_config, horizontal=1, vertical=0]"));
		out = run("Kim: /hud block off", "Lou: /hud derecha");
		assertTrue(out.contains("Lou <- HudConfigPayload[id=belrelor:hud_config, horizontal=1, vertical=0]"));
	}

	@Test
	void operatorCommandsAreHiddenFromPlayers() {
		run("join Max", "join Ned", "kill Ned Max");
		String out = run("Ned: /belrelor resetkills Max", "Ned: /hud derecha Max", "Ned: /hud block on");
		// Splitting on the error prefix and subtracting one counts the errors: each of Ned's three
		// operator commands fails.
		assertEquals(3, out.split("Ned <- error: ").length - 1);
		assertFalse(out.contains("Max <- "));
		assertEquals(1, ServerKillManager.getKills(Launcher.player("Max")));
		// @a takes both online players, hence the 2 in the feedback.
		out = run("op Max", "Max: /belrelor resetkills @a");
		assertEquals(0, ServerKillManager.getKills(Launcher.player("Max")));
		assertTrue(out.contains("Max <- KillsSyncPayload[id=belrelor:kills_sync, kills=0]"));
		assertTrue(out.contains("Max <- feedback: Kills reseteadas para 2 jugador(es)."));
	}
}
