package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, with its scoreboard team.
public class class_3222 extends class_1657 {
	private final MinecraftServer server;
	public class_268 team;

	public class_3222(MinecraftServer server, GameProfile profile) {
		super(profile);
		this.server = server;
	}

	public MinecraftServer method_5682() {
		return server;
	}
}
