package com.belrelor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import launcher.Launcher;

// Loads the mod once, as the launcher does, and runs launcher lines, returning what they printed.
final class Host {
	private static boolean loaded;

	static synchronized void start(Path world) throws Exception {
		if (!loaded) {
			Launcher.load();
			loaded = true;
		}
		Launcher.start(world);
	}

	static String run(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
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
