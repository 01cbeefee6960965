package net.minecraft;

// Stand-in for Minecraft's Window, scaled to 480x270.
public class class_1041 {
	public int method_4486() {
		return 480;
	}

	public int method_4502() {
		return 270;
	}
}
