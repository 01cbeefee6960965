package net.minecraft;

// Stand-in for Minecraft's GameOptions: whether F1 hides the HUD.
public class class_315 {
	public boolean field_1842;
}
