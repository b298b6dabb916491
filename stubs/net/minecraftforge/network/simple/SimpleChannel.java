// Stand-in for SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.List;
import java.util.function.*;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.*;
import net.minecraftforge.network.simple.IndexedMessageCodec.MessageHandler;

/** acceptedVersions: may a peer with this version (ABSENT: none) connect. */
public record SimpleChannel(Predicate<String> acceptedVersions, List<MessageHandler<?>> messages) {
    public <M> MessageHandler<M> registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
        MessageHandler<M> handler = new MessageHandler<>(index, type, encoder, decoder, consumer);
        messages.add(handler);
        return handler;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void sendToServer(Object message) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        MessageHandler out = messages.stream().filter(handler -> handler.type() == message.getClass()).findFirst().orElseThrow();
        buffer.writeByte(out.index());
        out.encoder().accept(message, buffer);
        int index = buffer.readByte();
        MessageHandler in = messages.stream().filter(handler -> handler.index() == index).findFirst().orElseThrow();
        NetworkEvent.Context context = new NetworkEvent.Context(NetworkRegistry.connectedPlayer);
        in.consumer().accept(in.decoder().apply(buffer), (Supplier<NetworkEvent.Context>) () -> context);
    }
}
