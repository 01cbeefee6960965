package net.minecraft;

// Stand-in for Minecraft's PlayerListEntry: an online player as the client lists it, with its skin and team.
public record class_640(class_3222 player) {
	public class_8685 method_52810() {
		return class_8685.DEFAULT;
	}

	public class_268 method_2955() {
		return player.team;
	}
}
