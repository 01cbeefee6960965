package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.Comparator;

// Stand-in for Brigadier's CommandDispatcher: follows the words of an input down the nodes the source may see.
public class CommandDispatcher<S> {
	public final CommandNode<S> root = new CommandNode<>("", null);

	public void register(LiteralArgumentBuilder<S> command) {
		root.children.put(command.node.getName(), command.node);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		CommandContext<S> context = new CommandContext<>(source);
		CommandNode<S> node = root;
		// Each node here takes exactly one space-separated word, and only one matching child is
		// tried, literal first; Brigadier lets an argument read any span and tries every matching
		// child.
		for (String word : input.trim().split(" +")) {
			node = node.children.values().stream()
				.filter(child -> child.requirement.test(source) && (child.type != null || child.getName().equals(word)))
				.min(Comparator.comparing(child -> child.type != null))
				.orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command: " + input));
			context.add(node, node.type == null ? null : node.type.parse(word));
		}
		if (node.command == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		return node.command.run(context);
	}
}
