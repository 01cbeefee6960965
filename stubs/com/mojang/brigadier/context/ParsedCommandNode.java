package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

// Stand-in for Brigadier's ParsedCommandNode.
public record ParsedCommandNode<S>(CommandNode<S> getNode) {
}
