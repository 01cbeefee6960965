package net.minecraft;

import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's ClientPlayNetworkHandler: lists the server's online players.
public class class_634 {
	private final MinecraftServer server;

	public class_634(MinecraftServer server) {
		this.server = server;
	}

	public class_640 method_2871(UUID id) {
		return method_2880().stream().filter(entry -> entry.player().method_5667().equals(id)).findFirst().orElse(null);
	}

	public List<class_640> method_2880() {
		// Reads the server directly; Minecraft builds this from packets.
		return server.method_3760().method_14571().stream().map(class_640::new).toList();
	}
}
