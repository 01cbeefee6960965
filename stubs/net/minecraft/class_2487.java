package net.minecraft;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Stand-in for Minecraft's NbtCompound: named ints and compounds, kept on disk as JSON.
public class class_2487 {
	/**
	 * Only ints and nested compounds can be held here; Minecraft compounds take many tag types and
	 * are saved as binary NBT.
	 */
	private final Map<String, Object> entries = new LinkedHashMap<>();

	public class_2487 method_10562(String key) {
		return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
	}

	public Set<String> method_10541() {
		return entries.keySet();
	}

	public int method_10550(String key) {
		return entries.get(key) instanceof Integer value ? value : 0;
	}

	public void method_10569(String key, int value) {
		entries.put(key, value);
	}

	public void method_10566(String key, class_2487 value) {
		entries.put(key, value);
	}

	JsonObject toJson() {
		JsonObject json = new JsonObject();
		entries.forEach((key, value) -> {
			if (value instanceof class_2487 compound) {
				json.add(key, compound.toJson());
			} else {
				json.addProperty(key, (Integer) value);
			}
		});
		return json;
	}

	static class_2487 fromJson(JsonObject json) {
		class_2487 nbt = new class_2487();
		json.entrySet().forEach(entry -> nbt.entries.put(entry.getKey(),
			entry.getValue().isJsonObject() ? fromJson(entry.getValue().getAsJsonObject()) : entry.getValue().getAsInt()));
		return nbt;
	}
}
