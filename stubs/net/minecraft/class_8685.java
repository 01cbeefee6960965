package net.minecraft;

// Stand-in for Minecraft's SkinTextures: the skin's texture.
public record class_8685(class_2960 comp_1626) {
	static final class_8685 DEFAULT = new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"));
}
