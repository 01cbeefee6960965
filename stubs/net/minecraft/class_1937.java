package net.minecraft;

// Stand-in for Minecraft's World: the overworld's key.
public class class_1937 {
	public static final class_5321<class_1937> field_25179 = new class_5321<>();
}
