/*
 * Carries a one-step speed adjustment from client to server, where the handler changes the first
 * equipped charm's multiplier and sends the player the new value, or a no-charm message if none is
 * worn. The direction is reduced to -1, 0 or 1 on construction, so it always fits in the single
 * byte written by encode.
 */
package jp.obnevio.speedcontrol;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class AdjustSpeedControlPacket {
    private final int direction;

    public AdjustSpeedControlPacket(int direction) {
        // Integer.compare reduces any int to -1, 0 or 1, so 5 becomes 1 and -3 becomes -1; decode
        // passes through here too, so received bytes are normalized the same way.
        this.direction = Integer.compare(direction, 0);
    }

    public static void encode(AdjustSpeedControlPacket message, FriendlyByteBuf buffer) {
        buffer.writeByte(message.direction);
    }

    public static AdjustSpeedControlPacket decode(FriendlyByteBuf buffer) {
        return new AdjustSpeedControlPacket(buffer.readByte());
    }

    public static void handle(AdjustSpeedControlPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork runs the lambda on the main server thread rather than the network thread, so
        // the player and item NBT are only touched there.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            Double multiplier = SpeedLimiter.adjustEquipped(player, message.direction);
            if (multiplier == null) {
                player.m_5661_(Component.m_237115_("message.speedcontrol.no_charm"), true);
                return;
            }

            // Locale.ROOT always gives a dot as the decimal separator, so 1.1 shows as "1.10".
            String formatted = String.format(Locale.ROOT, "%.2f", multiplier);
            player.m_5661_(Component.m_237110_("message.speedcontrol.adjusted", formatted), true);
        });
        context.setPacketHandled(true);
    }
}
