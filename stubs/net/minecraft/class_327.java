package net.minecraft;

// Stand-in for Minecraft's TextRenderer: 6 pixels a code point, 9 high.
public class class_327 {
	public final int field_2000 = 9;

	public int method_1727(String text) {
		// Minecraft measures each glyph's own width.
		return 6 * text.codePointCount(0, text.length());
	}
}
