/*
 * Checks the HUD drawn on the first joined client by matching the drawing calls a render line
 * prints; players joined earlier in a test stay online for its later run calls.
 */
package com.belrelor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {
	private static final String SKIN = "texture minecraft:textures/entity/player/wide/steve.png at ";

	@Test
	void pvpKillShowsInTheFrameOnce() {
		String frame = run("join Oto", "join Pia", "kill Pia Oto", "render");
		assertTrue(frame.contains("text \"👥 2   ⚔ 1\""));
		// A text present once splits the frame into two pieces, so the kill line is drawn exactly
		// once.
		assertEquals(2, frame.split("💀 Oto > Pia").length);
	}

	@Test
	void killfeedKeepsTheThreeNewestNewestLowest() {
		String frame = run("join Quin", "join Rex", "kill Rex Quin", "kill Quin Rex", "kill Rex", "kill Quin", "render");
		assertFalse(frame.contains("💀 Quin > Rex"));
		// The oldest of four deaths is dropped and rows sit 11 apart; at 6 px a code point each
		// right edge is 462, as 390 plus 72 for "💀 Rex > Quin".
		assertTrue(frame.contains("text \"💀 Quin\" at 426,211 #FFFF5555\ntext \"💀 Rex\" at 432,200 #FFFF5555\n"
			+ "text \"💀 Rex > Quin\" at 390,189 #FFFF5555\n"));
	}

	@Test
	void panelsFollowTheHudPosition() {
		String frame = run("join Sal", "render");
		assertTrue(frame.contains("fill 6,126 to 72,149 #CC000000\ntext \"👥 1   ⚔ 0\" at 12,132"));
		assertTrue(frame.contains(SKIN + "422,14 size 20x20 from 8,8 8x8 of 64x64\n" + SKIN + "422,14 size 20x20 from 40,8"));
		assertTrue(frame.contains("text \"Sal\" at 448,19"));
		frame = run("Sal: /hud derecha", "Sal: /hud arriba", "render");
		assertTrue(frame.contains("text \"👥 1   ⚔ 0\" at 412,14"));
		assertTrue(frame.contains(SKIN + "14,14"));
	}

	@Test
	void teamCountTakesJugadoresOverAllPlayers() {
		assertTrue(run("join Tea", "join Uma", "join Vic", "render").contains("\"👥 3 "));
		assertTrue(run("team Uma Jugadores", "team Vic Jugadores", "team Tea Rojo", "render").contains("\"👥 2 "));
	}

	@Test
	void nothingIsDrawnBeforeJoiningNorWhileHidden() {
		assertEquals("> render\n", run("render"));
		String out = run("join Wes", "f1", "render", "f1");
		assertTrue(out.endsWith("> f1\n> render\n> f1\n"));
	}
}
