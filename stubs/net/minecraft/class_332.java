package net.minecraft;

// Stand-in for Minecraft's DrawContext: prints each drawing call.
public class class_332 {
	public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
		System.out.printf("text \"%s\" at %d,%d #%08X%n", text, x, y, color);
	}

	public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
							 int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
		System.out.printf("texture %s at %d,%d size %dx%d from %.0f,%.0f %dx%d of %dx%d%n", texture, x, y, width, height,
			u, v, regionWidth, regionHeight, textureWidth, textureHeight);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		System.out.printf("fill %d,%d to %d,%d #%08X%n", x1, y1, x2, y2, color);
	}
}
