// Stand-in for the game: it loads the mod and plays a player's input, for the tests and the example (main).
package host;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import jp.obnevio.speedcontrol.*;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.RegisterEvent;
import top.theillusivec4.curios.api.*;

public final class GameHost {
    public static final IEventBus MOD_BUS = new EventBus();
    public static final RegisterKeyMappingsEvent KEYS = new RegisterKeyMappingsEvent();
    public static final Map<ResourceKey<?>, List<Object>> TABS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        ServerPlayer player = start(Path.of(args[0]).toAbsolutePath().getParent());
        player.hands[0] = new ItemStack(ModItems.SPEED_CONTROL_CHARM.get());
        for (int i = 1; i < args.length; i++) {
            System.out.print(play(player, args[i]));
        }
    }

    /** Loads the mod once, then the configs in configDir; a fresh player joins. */
    public static ServerPlayer start(Path configDir) throws Exception {
        if (FMLJavaModLoadingContext.modEventBus == null) {
            FMLJavaModLoadingContext.modEventBus = MOD_BUS;
            new SpeedControlMod();
            Path dir = Path.of(SpeedControlMod.class.getResource("SpeedControlMod.class").toURI()).getParent();
            try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.class")) {
                for (Path file : files) {
                    Class<?> type = Class.forName(SpeedControlMod.class.getPackageName() + "." + file.getFileName().toString().replace(".class", ""));
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // A client with its server loads every Dist's subscribers.
                    if (subscriber != null) {
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
                    }
                }
            }
            MOD_BUS.post(new RegisterEvent());
            MOD_BUS.post(KEYS);
            for (ResourceKey<?> tab : CreativeModeTabs.TABS) {
                BuildCreativeModeTabContentsEvent contents = new BuildCreativeModeTabContentsEvent(tab);
                MOD_BUS.post(contents);
                TABS.put(tab, contents.entries);
            }
        }
        loadConfigs(configDir);
        return NetworkRegistry.connectedPlayer = new ServerPlayer();
    }

    public static void loadConfigs(Path dir) throws IOException {
        Files.createDirectories(dir);
        for (ModConfig config : ModLoadingContext.CONFIGS) {
            try (CommentedFileConfig file = CommentedFileConfig.of(dir.resolve(config.fileName()))) {
                file.load();
                config.spec().acceptConfig(file);
                file.save();
            }
        }
    }

    /** What the example prints for these actions. */
    public static String play(ServerPlayer player, String... actions) {
        return Stream.of(actions).map(action -> act(player, action)).reduce("", String::concat);
    }

    /** One action, then a client and server tick. */
    private static String act(ServerPlayer player, String action) {
        ItemStack held = player.hands[0];
        List<SlotResult> worn = CuriosApi.EQUIPPED.computeIfAbsent(player, entity -> new ArrayList<>());
        String name = action.equals("toggle") ? "key.speedcontrol.toggle" : "key.speedcontrol.adjust_modifier";
        KeyMapping key = KEYS.mappings.stream().filter(mapping -> mapping.name.equals(name)).findFirst().orElseThrow();
        List<Component> tooltip = new ArrayList<>();
        switch (action) {
            case "equip" -> worn.add(new SlotResult(new SlotContext("charm", player, worn.size()), held));
            case "unequip" -> worn.removeIf(slot -> slot.stack() == held);
            // Use runs once here, on a server level, whereas the game also calls it on the client.
            case "use" -> held.getItem().m_7203_(new Level(false), player, InteractionHand.MAIN_HAND);
            // The tooltip gets a null flag here, whereas the game always passes one.
            case "tooltip" -> held.getItem().m_7373_(held, new Level(true), tooltip, null);
            // Vanilla's sprint and Speed I boosts.
            case "sprint" -> player.speed.m_22118_(new AttributeModifier(new UUID(0, 1), "sprint", 0.3D, AttributeModifier.Operation.MULTIPLY_TOTAL));
            case "speed" -> {
                player.effects.add(MobEffects.f_19596_);
                player.speed.m_22118_(new AttributeModifier(new UUID(0, 2), "speed", 0.2D, AttributeModifier.Operation.MULTIPLY_TOTAL));
            }
            case "toggle" -> {
                // The press is read on the next client tick.
                key.m_7249_(true);
                key.m_7249_(false);
            }
            case "up", "down" -> {
                key.m_7249_(true);
                MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(action.equals("up") ? 1.0D : -1.0D));
                key.m_7249_(false);
            }
            default -> throw new IllegalArgumentException("unknown action " + action);
        }
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
            // Only this server player gets player ticks here, whereas the game ticks players on
            // both the client and the server.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
        }
        StringBuilder printed = new StringBuilder();
        tooltip.forEach(line -> printed.append("  ").append(line).append('\n'));
        printed.append(String.format("%s: %s, speed %.4f%n", action, player.actionBar == null ? "-" : player.actionBar, player.speed.m_22135_()));
        player.actionBar = null;
        return printed.toString();
    }
}
