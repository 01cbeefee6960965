package net.minecraft;

// Stand-in for Minecraft's client: its player, world and connection once joined, options, text renderer and window.
public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	public class_746 field_1724;
	public class_638 field_1687;
	public class_634 networkHandler;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	private final class_1041 window = new class_1041();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_634 method_1562() {
		return networkHandler;
	}

	public class_1041 method_22683() {
		return window;
	}

	public void execute(Runnable task) {
		task.run();
	}
}
