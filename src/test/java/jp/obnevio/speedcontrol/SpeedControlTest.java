/*
 * Runs the mod end to end through GameHost, which loads the mod once per JVM. Registries, key
 * mappings and listeners are therefore shared across tests, while each test gets a new player
 * holding a new charm and an empty config folder. Actions go in as space-separated words, and the
 * printed transcript, or the charm's flag and limit, must match an exact string.
 */
package jp.obnevio.speedcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.*;
import java.util.stream.Stream;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import host.GameHost;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.network.*;
import net.minecraftforge.registries.ForgeRegistries;

/** Through the host: a fresh player holding a fresh charm, a fresh config. */
class SpeedControlTest {
    @TempDir
    Path dir;
    ServerPlayer player;

    @BeforeEach
    void join() throws Exception {
        player = GameHost.start(dir);
        player.hands[0] = new ItemStack(ModItems.SPEED_CONTROL_CHARM.get());
    }

    private String config(String lines) throws Exception {
        // Overwrites the whole file, so every key not given in lines falls back to its default.
        Files.writeString(dir.resolve("speedcontrol-server.toml"), "[speed_limit]\n" + lines);
        GameHost.loadConfigs(dir);
        // The file is read after correction and save, so out-of-range values come back as
        // defaults.
        return Files.readString(dir.resolve("speedcontrol-server.toml"));
    }

    private String play(String actions) {
        // Each space-separated word is one GameHost action, followed by its own client and server
        // tick.
        return GameHost.play(player, actions.split(" "));
    }

    private static String state(ItemStack stack) {
        // Prints the m_5812_ answer, which the expectations tie to the enabled flag, then the
        // limit to two places.
        return stack.getItem().m_5812_(stack) + String.format(" %.2f", SpeedControlCharmItem.getLimitMultiplier(stack));
    }

    @Test
    void loadRegistersCharmKeysConfigChannelAndToolsTabEntry() {
        assertEquals(1, ForgeRegistries.ITEMS.getValue(new ResourceLocation("speedcontrol", "speed_control_charm")).maxStackSize);
        assertEquals("[key.speedcontrol.toggle 76, key.speedcontrol.adjust_modifier 342] key.categories.speedcontrol",
            GameHost.KEYS.mappings.stream().map(key -> key.name + " " + key.key).toList() + " " + GameHost.KEYS.mappings.get(1).category);
        assertEquals("[ModConfig[type=SERVER, spec=" + ModConfigHolder.SPEC + ", fileName=speedcontrol-server.toml]]", ModLoadingContext.CONFIGS.toString());
        // Only protocol "2" is accepted, and both "1" and a peer without the channel are refused.
        assertEquals("[0 ToggleSpeedControlPacket, 1 AdjustSpeedControlPacket] [true, false, false]",
            NetworkRegistry.CHANNELS.get(new ResourceLocation("speedcontrol", "main")).messages().stream()
                .map(message -> message.index() + " " + message.type().getSimpleName()).toList() + " "
            + Stream.of("2", "1", NetworkRegistry.ABSENT).map(NetworkHandler.CHANNEL.acceptedVersions()::test).toList());
        GameHost.TABS.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.f_256869_, items.contains(player.hands[0].getItem())));
    }

    @Test
    void configIsWrittenAndCorrectedAndTheExampleWearsUsesTogglesAndAdjustsTheCharm() throws Exception {
        String comment = "\t#Maximum movement-speed multiplier a player may select with the charm.\n\tmax_speed_multiplier = 2.0\n";
        // The out-of-range 7.5 is saved as 2.0 under its comment, and the 0.5 default shows in the
        // tooltip.
        assertEquals(true, config("default_speed_multiplier = 0.5\nmax_speed_multiplier = 7.5\npreserve_vanilla_sprint = false").contains(comment));
        // Limited to 0.50 of base 0.1, speed reads 0.0385 with or without sprint. Up moves one
        // 0.10 step to 0.60 (speed 0.0462). Once the charm is disabled, unworn or missing, the 1.3
        // sprint boost shows as 0.1300.
        assertEquals("""
              item.speedcontrol.speed_control_charm.description GRAY
              item.speedcontrol.enabled GREEN
              item.speedcontrol.speed_control_charm.limit [0.50] GRAY
              item.speedcontrol.speed_control_charm.key_hint DARK_GRAY
            tooltip: -, speed 0.1000
            equip: -, speed 0.0385
            up: message.speedcontrol.adjusted [0.60], speed 0.0462
            down: message.speedcontrol.adjusted [0.50], speed 0.0385
            sprint: -, speed 0.0385
            toggle: message.speedcontrol.disabled, speed 0.1300
            toggle: message.speedcontrol.enabled, speed 0.0385
            unequip: -, speed 0.1300
            toggle: message.speedcontrol.no_charm, speed 0.1300
            use: message.speedcontrol.disabled, speed 0.1300
            """, play("tooltip equip up down sprint toggle toggle unequip toggle use"));
    }

    @Test
    void everyTextShownIsTranslated() throws Exception {
        String shown = play("tooltip use tooltip use toggle equip up") + " item.speedcontrol.speed_control_charm "
            + GameHost.KEYS.mappings.stream().map(key -> key.name + " " + key.category).toList();
        String lang = new String(getClass().getResourceAsStream("/assets/speedcontrol/lang/en_us.json").readAllBytes());
        // Splitting on whitespace, commas and brackets also yields numbers and labels. Exactly 13
        // distinct tokens must be keys in en_us.json, so a shown key without a translation lowers
        // the count.
        assertEquals(13, Stream.of(shown.split("[\\s,\\[\\]]+")).distinct().filter(word -> lang.contains('"' + word + "\":")).count());
    }

    @Test
    void wheelAndPacketsMoveOneStepOnlyWithLeftAltAndASenderAndNeverSpeedUp() {
        ItemStack stack = player.hands[0];
        String worn = SpeedLimiter.hasEquippedCharm(player) + " ";
        play("equip");
        // post reports cancellation, and without the adjust key down the scroll passes through
        // (false).
        boolean alone = MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(-1.0D));
        ClientModEvents.ADJUST_SPEED_CONTROL.m_7249_(true);
        // With the adjust key down the scroll is canceled and moves the limit from 1.00 to 1.10.
        boolean held = MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(1.0D));
        ClientModEvents.ADJUST_SPEED_CONTROL.m_7249_(false);
        // This context has no sender, and both packet handlers must then leave the charm
        // unchanged.
        NetworkEvent.Context none = new NetworkEvent.Context(null);
        ToggleSpeedControlPacket.handle(new ToggleSpeedControlPacket(), () -> none);
        AdjustSpeedControlPacket.handle(new AdjustSpeedControlPacket(1), () -> none);
        // Speed stays at the 0.1 base, because a limit above 1.00 never raises it.
        assertEquals("false true false true true 1.10 0.1",
            worn + SpeedLimiter.hasEquippedCharm(player) + " " + alone + " " + held + " " + state(stack) + " " + player.speed.m_22135_());
    }

    @Test
    void limitsStayOnTheGridAndInRangeAndOtherTagTypesFallBack() throws Exception {
        ItemStack stack = player.hands[0];
        SpeedControlCharmItem.setEnabled(stack, true);
        // For off-grid values, 1.23 plus one step gives 1.3, and 0.3 minus one step stops at 0.25.
        SpeedControlCharmItem.setLimitMultiplier(stack, 1.23D);
        String adjusted = SpeedControlCharmItem.adjustLimitMultiplier(stack, 1) + " ";
        SpeedControlCharmItem.setLimitMultiplier(stack, 0.3D);
        adjusted += SpeedControlCharmItem.adjustLimitMultiplier(stack, -1) + " ";
        SpeedControlCharmItem.setLimitMultiplier(stack, 1.9D);
        // With the max lowered to 1.2, the stored 1.9 reads and adjusts as 1.2. A new stack is
        // disabled, at the 1.5 default clamped to 1.2.
        config("max_speed_multiplier = 1.2\ndefault_speed_multiplier = 1.5\nenabled_on_equip = false");
        adjusted += state(stack) + " " + SpeedControlCharmItem.adjustLimitMultiplier(stack, 1) + " " + state(new ItemStack(stack.getItem()));
        // Enabled written as a double reads as false, and a NaN limit reads as 0.25.
        stack.m_41784_().m_128347_("Enabled", 1.0D);
        stack.m_41784_().m_128347_("LimitMultiplier", Double.NaN);
        assertEquals("1.3 0.25 true 1.20 1.2 false 1.20 false 0.25", adjusted + " " + state(stack));
    }

    @Test
    void onlyTheLowestEnabledCharmCapsAndOnlyTheFirstChangesAndExemptPlayersOnlyWhenTheirFlagIsSet() throws Exception {
        ItemStack first = player.hands[0];
        SpeedControlCharmItem.setLimitMultiplier(first, 0.5D);
        ItemStack second = new ItemStack(first.getItem());
        ItemStack off = new ItemStack(first.getItem());
        SpeedControlCharmItem.setEnabled(off, false);
        SpeedControlCharmItem.setLimitMultiplier(off, 0.3D);
        // first is worn first and is the only charm that up and toggle change. off is disabled at
        // 0.3, and second stays at 1.00.
        for (ItemStack stack : new ItemStack[] { first, second, off }) {
            player.hands[0] = stack;
            play("equip");
        }
        for (String flag : new String[] { "limit_speed_effects", "limit_riding", "limit_creative_flight" }) {
            player.passenger = flag.equals("limit_riding");
            player.creative = player.abilities.f_35935_ = flag.equals("limit_creative_flight");
            config(flag + " = false");
            String free = play("speed");
            config(flag + " = true");
            // The Speed boost is always on. With the flag false, the round's situation exempts the
            // player (0.1 × 1.2 = 0.12). With the flag true, the lowest enabled limit, first's
            // 0.5, gives 0.05.
            assertEquals("speed: -, speed 0.1200\nspeed: -, speed 0.0500\n", free + play("speed"), flag);
        }
        player.spectator = true;
        play("up");
        assertEquals("toggle: message.speedcontrol.disabled, speed 0.1200\n", play("toggle"));
        assertEquals("false 0.60 true 1.00", state(first) + " " + state(second));
    }
}
