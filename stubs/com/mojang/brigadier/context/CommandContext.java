package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Brigadier's CommandContext: the source, every parsed node and the argument values.
public class CommandContext<S> {
	private final S source;
	private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
	private final Map<String, Object> arguments = new HashMap<>();

	public CommandContext(S source) {
		this.source = source;
	}

	public void add(CommandNode<S> node, Object value) {
		nodes.add(new ParsedCommandNode<>(node));
		arguments.put(node.getName(), value);
	}

	public S getSource() {
		return source;
	}

	public List<ParsedCommandNode<S>> getNodes() {
		return nodes;
	}

	/**
	 * An unknown name gives null here, where Brigadier throws IllegalArgumentException.
	 */
	public <V> V getArgument(String name, Class<V> type) {
		return type.cast(arguments.get(name));
	}
}
