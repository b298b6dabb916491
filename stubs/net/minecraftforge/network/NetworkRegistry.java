// Stand-in for NetworkRegistry.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final String ABSENT = "ABSENT";
    public static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();
    public static ServerPlayer connectedPlayer;

    /**
     * This stub ignores the version supplier, unlike Forge, which sends the version to peers
     * during the connection handshake.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(clientAcceptedVersions.and(serverAcceptedVersions), new ArrayList<>());
        CHANNELS.put(name, channel);
        return channel;
    }
}
