// Stands in for Minecraft's basic codecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
        public Boolean decode(ByteBuf buf) { return buf.readBoolean(); }

        public void encode(ByteBuf buf, Boolean value) { buf.writeBoolean(value); }
    };
}
