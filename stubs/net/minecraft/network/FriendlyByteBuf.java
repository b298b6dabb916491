// Stand-in for FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Wraps the buffer instead of extending ByteBuf, as the game's class does.
 */
public record FriendlyByteBuf(ByteBuf source) {
    public ByteBuf writeByte(int value) { return source.writeByte(value); }

    public byte readByte() { return source.readByte(); }
}
