package jp.obnevio.speedcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.GameHost;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

/** Through the mod as the host loads it, for a fresh player holding a fresh charm, on a fresh config. */
class SpeedControlTest {
    @TempDir
    Path dir;
    ServerPlayer player;
    ItemStack charm;

    @BeforeEach
    void join() throws Exception {
        player = GameHost.start(dir);
        player.hands[0] = charm = new ItemStack(ModItems.SPEED_CONTROL_CHARM.get());
    }

    private String config(String lines) throws Exception {
        Files.writeString(dir.resolve("speedcontrol-server.toml"), "[speed_limit]\n" + lines);
        GameHost.loadConfigs(dir);
        return Files.readString(dir.resolve("speedcontrol-server.toml"));
    }

    /** What the README's example prints for these actions. */
    private String play(String actions) {
        return Stream.of(actions.split(" ")).map(action -> GameHost.act(player, action)).reduce("", String::concat);
    }

    /** Equips the stack, set to this state. */
    private String wear(ItemStack stack, boolean enabled, double limit) {
        SpeedControlCharmItem.setEnabled(stack, enabled);
        SpeedControlCharmItem.setLimitMultiplier(stack, limit);
        player.hands[0] = stack;
        return play("equip");
    }

    private String read(String resource) throws Exception {
        return new String(getClass().getResourceAsStream(resource).readAllBytes());
    }

    @Test
    void loadRegistersCharmKeysConfigAndChannel() {
        assertEquals(charm.getItem(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("speedcontrol", "speed_control_charm")));
        assertEquals(1, charm.getItem().maxStackSize);
        assertEquals("76 342 key.categories.speedcontrol", GameHost.key("key.speedcontrol.toggle").key + " "
            + GameHost.key("key.speedcontrol.adjust_modifier").key + " " + GameHost.key("key.speedcontrol.toggle").category);
        assertEquals(List.of(new ModConfig(ModConfig.Type.SERVER, ModConfigHolder.SPEC, "speedcontrol-server.toml")), ModLoadingContext.CONFIGS);
        assertEquals(NetworkHandler.CHANNEL, NetworkRegistry.CHANNELS.get(new ResourceLocation("speedcontrol", "main")));
        assertEquals("[0 ToggleSpeedControlPacket, 1 AdjustSpeedControlPacket]",
            NetworkHandler.CHANNEL.messages.stream().map(m -> m.index() + " " + m.type().getSimpleName()).toList().toString());
        assertEquals("[true, false, false]", Stream.of("2", "1", NetworkRegistry.ABSENT).map(NetworkHandler.CHANNEL.acceptedVersions::test).toList().toString());
    }

    @Test
    void charmIsInToolsAndUtilitiesOnly() {
        GameHost.TABS.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.f_256869_, items.contains(charm.getItem())));
    }

    @Test
    void configIsWrittenWithDefaultsAndCorrected() throws Exception {
        assertTrue(Files.readString(dir.resolve("speedcontrol-server.toml")).contains("[speed_limit]\n"
            + "\t#Maximum movement-speed multiplier a player may select with the charm.\n\tmax_speed_multiplier = 2.0\n"));
        assertTrue(config("max_speed_multiplier = 7.5\nlimit_riding = true").contains("max_speed_multiplier = 2.0"));
        assertTrue(ModConfigHolder.getMaxAllowedMultiplier() == 2.0D && ModConfigHolder.LIMIT_RIDING.get());
    }

    @Test
    void exampleWearsUsesTogglesAndAdjustsTheCharm() throws Exception {
        config("default_speed_multiplier = 0.6");
        assertEquals("""
              item.speedcontrol.speed_control_charm.description GRAY
              item.speedcontrol.enabled GREEN
              item.speedcontrol.speed_control_charm.limit [0.60] GRAY
              item.speedcontrol.speed_control_charm.key_hint DARK_GRAY
            tooltip: -, speed 0.1000
            equip: -, speed 0.0600
            up: message.speedcontrol.adjusted [0.70], speed 0.0700
            down: message.speedcontrol.adjusted [0.60], speed 0.0600
            down: message.speedcontrol.adjusted [0.50], speed 0.0500
            sprint: -, speed 0.0500
            toggle: message.speedcontrol.disabled, speed 0.1300
            toggle: message.speedcontrol.enabled, speed 0.0500
            unequip: -, speed 0.1300
            toggle: message.speedcontrol.no_charm, speed 0.1300
            use: message.speedcontrol.disabled, speed 0.1300
            """, play("tooltip equip up down down sprint toggle toggle unequip toggle use"));
        assertEquals(false, charm.getItem().m_5812_(charm));
    }

    @Test
    void everyTextShownIsTranslatedAndPlayersGetTheCharmSlot() throws Exception {
        String shown = play("tooltip use tooltip use toggle equip up") + " item.speedcontrol.speed_control_charm "
            + String.join(" ", GameHost.key("key.speedcontrol.toggle").name, GameHost.key("key.speedcontrol.adjust_modifier").name, GameHost.key("key.speedcontrol.toggle").category);
        List<String> keys = Stream.of(shown.split("[\\s,]+")).filter(word -> word.contains(".speedcontrol")).distinct().toList();
        assertEquals(13, keys.size());
        String lang = read("/assets/speedcontrol/lang/en_us.json");
        keys.forEach(key -> assertTrue(lang.contains('"' + key + "\":"), key));
        assertTrue(read("/data/speedcontrol/curios/entities/speedcontrol.json").matches("(?s).*\"minecraft:player\".*\"charm\".*"));
        assertTrue(read("/data/curios/tags/items/charm.json").contains("\"speedcontrol:speed_control_charm\""));
    }

    @Test
    void wheelIsSentAndCanceledOnlyWhileLeftAltIsHeld() {
        wear(charm, true, 1.0D);
        assertEquals(false, MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(1.0D)));
        ClientModEvents.ADJUST_SPEED_CONTROL.m_7249_(true);
        assertEquals(true, MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(-1.0D)));
        assertEquals(0.9D, SpeedControlCharmItem.getLimitMultiplier(charm), 1.0E-9D);
        ClientModEvents.ADJUST_SPEED_CONTROL.m_7249_(false);
    }

    @Test
    void publicCallsKeepTheLimitOnTheGridAndInRange() throws Exception {
        assertEquals("[false, false, 1.3, 0.25]", List.of(SpeedLimiter.hasEquippedCharm(player), SpeedControlCharmItem.toggle(charm),
            round(1.23D, 1), round(0.3D, -1)).toString());
        SpeedControlCharmItem.setLimitMultiplier(charm, 1.9D);
        config("max_speed_multiplier = 1.2\ndefault_speed_multiplier = 1.5\nenabled_on_equip = false");
        charm.m_41784_().m_128347_("Enabled", 1.0D);
        assertEquals("[1.2, 1.2, 1.2, false]", List.of(SpeedControlCharmItem.getLimitMultiplier(charm), round(1.2D, 1),
            SpeedControlCharmItem.getLimitMultiplier(new ItemStack(charm.getItem())), SpeedControlCharmItem.isEnabled(charm)).toString());
        charm.m_41784_().m_128347_("LimitMultiplier", Double.NaN);
        assertEquals(0.25D, SpeedControlCharmItem.getLimitMultiplier(charm));
        wear(charm, true, 1.0D);
        assertTrue(SpeedLimiter.hasEquippedCharm(player));
    }

    /** The limit after one adjust in this direction from this value, to two decimals. */
    private double round(double limit, int direction) {
        SpeedControlCharmItem.setLimitMultiplier(charm, limit);
        return Math.round(SpeedControlCharmItem.adjustLimitMultiplier(charm, direction) * 100) / 100.0D;
    }

    @Test
    void severalCharmsCapAtTheLowestEnabledAndOnlyTheFirstChanges() {
        ItemStack second = new ItemStack(charm.getItem());
        wear(charm, true, 0.8D);
        wear(second, true, 0.5D);
        assertEquals("equip: -, speed 0.0500\n", wear(new ItemStack(charm.getItem()), false, 0.3D));
        play("up toggle");
        assertEquals("[false, 0.9, true, 0.5]", List.of(SpeedControlCharmItem.isEnabled(charm), round(SpeedControlCharmItem.getLimitMultiplier(charm), 0),
            SpeedControlCharmItem.isEnabled(second), SpeedControlCharmItem.getLimitMultiplier(second)).toString());
    }

    @Test
    void capNeverSpeedsUpAndDropsSprintWhenNotPreserved() throws Exception {
        assertEquals("equip: -, speed 0.1000\n", wear(charm, true, 1.5D));
        assertEquals("sprint: -, speed 0.1300\n", play("sprint"));
        config("preserve_vanilla_sprint = false");
        assertEquals("sprint: -, speed 0.1154\n", play("sprint"));
    }

    @Test
    void exemptPlayersAreCappedOnlyWhenTheirFlagIsSet() throws Exception {
        wear(charm, true, 0.5D);
        for (String flag : List.of("limit_speed_effects", "limit_riding", "limit_creative_flight")) {
            player.passenger = flag.equals("limit_riding");
            player.creative = player.abilities.f_35935_ = flag.equals("limit_creative_flight");
            for (boolean limit : new boolean[] { false, true }) {
                config(flag + " = " + limit + (flag.equals("limit_speed_effects") ? "" : "\nlimit_speed_effects = true"));
                assertEquals("speed: -, speed " + (limit ? "0.0500\n" : "0.1200\n"), play("speed"), flag + " = " + limit);
            }
        }
        player.spectator = true;
        assertEquals("speed: -, speed 0.1200\n", play("speed"));
    }

    @Test
    void adjustPacketCarriesOneStepAndPacketsNeedASender() {
        wear(charm, true, 1.0D);
        NetworkHandler.CHANNEL.sendToServer(new AdjustSpeedControlPacket(5));
        NetworkEvent.Context context = new NetworkEvent.Context(null);
        ToggleSpeedControlPacket.handle(new ToggleSpeedControlPacket(), () -> context);
        AdjustSpeedControlPacket.handle(new AdjustSpeedControlPacket(1), () -> context);
        assertEquals("enabled 1.1", (SpeedControlCharmItem.isEnabled(charm) ? "enabled " : "") + SpeedControlCharmItem.getLimitMultiplier(charm));
    }
}
