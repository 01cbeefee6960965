package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's ServerCommandSource: a player or the console, printing what it is told.
public class class_2168 {
	public final MinecraftServer server;
	private final class_3222 player;

	public class_2168(MinecraftServer server, class_3222 player) {
		this.server = server;
		this.player = player;
	}

	public boolean method_9259(int level) {
		return (player == null || server.operators.contains(player.method_5667()) ? 4 : 0) >= level;
	}

	/**
	 * Messages only print to standard output here, and broadcastToOps is ignored; Minecraft sends
	 * them to the source and may tell operators.
	 */
	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		System.out.println(name() + " <- feedback: " + feedback.get());
	}

	public void method_9213(class_2561 error) {
		System.out.println(name() + " <- error: " + error);
	}

	public class_3222 method_44023() {
		return player;
	}

	private String name() {
		return player == null ? "Server" : player.method_7334().getName();
	}
}
