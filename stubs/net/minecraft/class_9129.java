package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

// Stand-in for Minecraft's RegistryByteBuf over a netty ByteBuf; a string is its UTF-8 length as a VarInt, then the bytes.
public class class_9129 {
	private final ByteBuf buf;

	public class_9129(ByteBuf buf) {
		this.buf = buf;
	}

	public boolean readBoolean() {
		return buf.readBoolean();
	}

	public int readInt() {
		return buf.readInt();
	}

	public byte readByte() {
		return buf.readByte();
	}

	/**
	 * Strings are read with no length limit and no VarInt size check, unlike Minecraft, which
	 * rejects over-long strings.
	 */
	public String method_19772() {
		int length = 0;
		for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
			b = buf.readByte();
			length |= (b & 0x7F) << shift;
		}
		return buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
	}

	public void method_10814(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		int length = bytes.length;
		for (; (length & ~0x7F) != 0; length >>>= 7) {
			buf.writeByte((length & 0x7F) | 0x80);
		}
		buf.writeByte(length);
		buf.writeBytes(bytes);
	}

	public void method_52964(boolean value) {
		buf.writeBoolean(value);
	}

	public void method_53002(int value) {
		buf.writeInt(value);
	}

	public void method_52997(int value) {
		buf.writeByte(value);
	}
}
