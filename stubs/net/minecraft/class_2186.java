package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;

// Stand-in for Minecraft's EntityArgumentType: one word, a player's name or @a for every online player.
public class class_2186 implements ArgumentType<String> {
	public static class_2186 method_9308() {
		return new class_2186();
	}

	public String parse(String word) {
		return word;
	}

	public static List<class_3222> method_9312(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
		String selector = ctx.getArgument(name, String.class);
		// Only @a and exact player names select anyone here; Minecraft also parses other
		// selectors, their options and UUIDs.
		List<class_3222> players = ctx.getSource().server.method_3760().method_14571().stream()
			.filter(player -> selector.equals("@a") || selector.equals(player.method_7334().getName()))
			.toList();
		if (players.isEmpty()) {
			throw new CommandSyntaxException("No player was found");
		}
		return players;
	}
}
