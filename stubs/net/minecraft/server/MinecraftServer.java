package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

// Stand-in for Minecraft's integrated server: online players, operators, the command dispatcher and the overworld's saved data.
public class MinecraftServer {
	public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
	public final Set<UUID> operators = new HashSet<>();
	private final class_3324 playerManager = new class_3324();
	private final class_3218 overworld;

	public MinecraftServer(Path worldFolder) {
		overworld = new class_3218(new class_26(worldFolder.resolve("data")));
		// Fabric's command callback gets null registry access and environment here, unlike on the
		// real server.
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
	}

	public class_3218 method_3847(class_5321<class_1937> key) {
		return key == class_1937.field_25179 ? overworld : null;
	}

	public class_3324 method_3760() {
		return playerManager;
	}

	/**
	 * Saving here writes only the overworld's saved data.
	 */
	public void method_3782() {
		overworld.method_17983().method_125();
	}
}
