package launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

// The host's part: loads the mod through fabric.mod.json, runs an integrated server and this client, one action a line.
public final class Launcher {
	private static final String USAGE = "usage: join NAME | op NAME | team NAME TEAM | NAME: COMMAND | console: COMMAND"
		+ " | kill VICTIM [KILLER] | f1 | render";
	public static MinecraftServer server;

	public static void main(String[] args) throws Exception {
		load();
		start(Path.of(args.length > 0 ? args[0] : "run/world"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			act(line);
		}
		stop();
	}

	public static void load() throws Exception {
		JsonObject mod = JsonParser.parseReader(new InputStreamReader(
			Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		System.out.println("Loading " + mod.get("name").getAsString() + " " + mod.get("version").getAsString());
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement main : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) create(main)).onInitialize();
		}
		for (JsonElement client : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(client)).onInitializeClient();
		}
	}

	private static Object create(JsonElement entrypoint) throws ReflectiveOperationException {
		return Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
	}

	public static void start(Path world) {
		server = new MinecraftServer(world);
		class_310 client = class_310.method_1551();
		client.field_1724 = null;
		client.field_1687 = null;
		client.networkHandler = null;
		System.out.println("Server started, world " + world);
	}

	public static void stop() {
		server.method_3782();
		System.out.println("Server stopped, world saved");
	}

	public static void act(String line) {
		System.out.println("> " + line);
		String[] words = line.trim().split(" +");
		int colon = line.indexOf(':');
		try {
			if (colon > 0) {
				String who = line.substring(0, colon).trim();
				class_2168 source = new class_2168(server, who.equals("console") ? null : player(who));
				String command = line.substring(colon + 1).trim();
				try {
					server.dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
				} catch (CommandSyntaxException e) {
					source.method_9213(class_2561.method_43470(e.getMessage()));
				}
				return;
			}
			switch (words[0] + words.length) {
				case "join2" -> join(words[1]);
				case "op2" -> server.operators.add(player(words[1]).method_5667());
				case "team3" -> player(words[1]).team = new class_268(words[2]);
				case "kill2", "kill3" -> ServerLivingEntityEvents.AFTER_DEATH.invoker()
					.afterDeath(player(words[1]), new class_1282(words.length > 2 ? player(words[2]) : null));
				case "f11" -> class_310.method_1551().field_1690.field_1842 ^= true;
				case "render1" -> HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), null);
				default -> System.out.println(USAGE);
			}
		} catch (IllegalArgumentException e) {
			System.out.println(e.getMessage());
		}
	}

	public static class_3222 player(String name) {
		return server.method_3760().method_14571().stream().filter(player -> player.method_7334().getName().equals(name))
			.findFirst().orElseThrow(() -> new IllegalArgumentException("No player online named " + name));
	}

	private static void join(String name) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		class_3222 player = new class_3222(server, new GameProfile(id, name));
		server.method_3760().method_14571().add(player);
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) {
			client.field_1724 = new class_746(player.method_7334());
			client.field_1687 = new class_638();
			client.networkHandler = new class_634(server);
		}
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
	}
}
