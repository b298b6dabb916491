/*
 * An empty client-to-server packet whose arrival is the whole message. The server toggles the
 * first equipped charm and tells the player whether it is now enabled or disabled, or that no
 * charm is worn. Encode writes nothing and decode just builds a fresh instance.
 */
package jp.obnevio.speedcontrol;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class ToggleSpeedControlPacket {
    public static void encode(ToggleSpeedControlPacket message, FriendlyByteBuf buffer) {
    }

    public static ToggleSpeedControlPacket decode(FriendlyByteBuf buffer) {
        return new ToggleSpeedControlPacket();
    }

    public static void handle(ToggleSpeedControlPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            // A null result means no charm was found in any curios slot. This is distinct from
            // false, which means the charm is now disabled.
            Boolean enabled = SpeedLimiter.toggleEquipped(player);
            if (enabled == null) {
                player.m_5661_(Component.m_237115_("message.speedcontrol.no_charm"), true);
                return;
            }

            player.m_5661_(Component.m_237115_(enabled ? "message.speedcontrol.enabled" : "message.speedcontrol.disabled"), true);
        });
        context.setPacketHandled(true);
    }
}
