package net.minecraft;

import com.mojang.authlib.GameProfile;

// Stand-in for Minecraft's ClientPlayerEntity.
public class class_746 extends class_742 {
	public class_746(GameProfile profile) {
		super(profile);
	}
}
