package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.function.Predicate;

// Stand-in for Brigadier's ArgumentBuilder: each call fills the node it builds.
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	public final CommandNode<S> node;

	ArgumentBuilder(CommandNode<S> node) {
		this.node = node;
	}

	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}

	public T requires(Predicate<S> requirement) {
		node.requirement = requirement;
		return self();
	}

	/**
	 * Here a child with a name already in use replaces the old child, where Brigadier merges the
	 * two nodes.
	 */
	public T then(ArgumentBuilder<S, ?> child) {
		node.children.put(child.node.getName(), child.node);
		return self();
	}

	public T executes(Command<S> command) {
		node.command = command;
		return self();
	}
}
