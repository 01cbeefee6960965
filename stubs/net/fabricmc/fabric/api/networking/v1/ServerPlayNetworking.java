package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its codec and delivers the bytes to the player.
public final class ServerPlayNetworking {
	@SuppressWarnings("unchecked")
	public static void send(class_3222 player, class_8710 payload) {
		var codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playS2C().codecs.get(payload.method_56479());
		if (codec == null) {
			throw new IllegalArgumentException("Payload type " + payload.method_56479() + " is not registered");
		}
		class_9129 buf = new class_9129(Unpooled.buffer());
		codec.encode(buf, payload);
		// Decodes in place and prints instead of sending a packet on the player's connection as
		// Fabric does.
		class_8710 received = codec.decode(buf);
		System.out.println(player.method_7334().getName() + " <- " + received);
		class_746 own = class_310.method_1551().field_1724;
		if (own != null && own.method_5667().equals(player.method_5667())) {
			ClientPlayNetworking.receive(received);
		}
	}
}
