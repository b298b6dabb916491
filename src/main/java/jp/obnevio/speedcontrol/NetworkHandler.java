/*
 * Opens the mod's simple network channel and registers both packet types on it. Client and server
 * accept each other only when their protocol strings match. IDs come from a counter in
 * registration order, so both sides must register the same packets in the same order.
 */
package jp.obnevio.speedcontrol;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    private static final String PROTOCOL_VERSION = "2";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(SpeedControlMod.MOD_ID, "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version));

    /**
     * The counter starts at 0, so the toggle packet gets ID 0 and the adjust packet gets ID 1.
     */
    private static int packetId;

    private NetworkHandler() {
    }

    public static void register() {
        CHANNEL.registerMessage(packetId++, ToggleSpeedControlPacket.class,
            ToggleSpeedControlPacket::encode,
            ToggleSpeedControlPacket::decode,
            ToggleSpeedControlPacket::handle);
        CHANNEL.registerMessage(packetId++, AdjustSpeedControlPacket.class,
            AdjustSpeedControlPacket::encode,
            AdjustSpeedControlPacket::decode,
            AdjustSpeedControlPacket::handle);
    }
}
