package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

// Stand-in for Minecraft's PlayerEntity: a player known by its game profile.
public class class_1657 extends class_1309 {
	private final GameProfile profile;

	public class_1657(GameProfile profile) {
		this.profile = profile;
	}

	public UUID method_5667() {
		return profile.getId();
	}

	public GameProfile method_7334() {
		return profile;
	}
}
