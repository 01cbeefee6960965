package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's PersistentStateManager: one state per id, read from and saved to <id>.dat in the world's data folder.
public class class_26 {
	private final Path directory;
	private final Map<String, class_18> states = new HashMap<>();

	public class_26(Path directory) {
		this.directory = directory;
	}

	@SuppressWarnings("unchecked")
	public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
		return (T) states.computeIfAbsent(id, key -> {
			Path file = directory.resolve(key + ".dat");
			try {
				return Files.exists(file)
					? type.deserializer().apply(class_2487.fromJson(JsonParser.parseString(Files.readString(file)).getAsJsonObject()), null)
					: type.constructor().get();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	public void method_125() {
		states.forEach((id, state) -> {
			if (state.dirty) {
				try {
					Files.createDirectories(directory);
					// Saves JSON text, where Minecraft writes each dirty state as gzip-compressed
					// NBT, and loading here expects that JSON back.
					Files.writeString(directory.resolve(id + ".dat"), state.method_75(new class_2487(), null).toJson().toString());
					state.dirty = false;
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		});
	}
}
