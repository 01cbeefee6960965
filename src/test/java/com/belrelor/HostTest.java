package com.belrelor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import launcher.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Loads the mod once, as the launcher does, starts a server on a new world for each test, and runs launcher lines.
abstract class HostTest {
	/**
	 * Registries are static and refuse a payload id twice, so the mod loads once per JVM.
	 */
	private static boolean loaded;

	@TempDir
	Path world;

	@BeforeEach
	void start() throws Exception {
		if (!loaded) {
			Launcher.load();
			loaded = true;
		}
		Launcher.start(world);
	}

	static String run(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured as UTF-8 so emoji compare intact, and it is restored even when an
		// action throws.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			for (String line : lines) {
				Launcher.act(line);
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}
}
