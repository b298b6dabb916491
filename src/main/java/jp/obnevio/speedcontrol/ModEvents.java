/*
 * Wires two listeners. One, on the mod bus, adds the charm to a creative tab. The other, on the
 * Forge game bus, recomputes the speed cap after each server-side player tick.
 */
package jp.obnevio.speedcontrol;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;

public final class ModEvents {
    private ModEvents() {
    }

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ModEvents::addCreativeTabContents);
        MinecraftForge.EVENT_BUS.addListener(ModEvents::onPlayerTick);
    }

    /**
     * Player ticks come on the Forge bus. The cap follows what the player wears.
     */
    private static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the logical server passes, so the cap is recomputed once per tick,
        // after the player's own tick, and never from the client side.
        if (event.phase == TickEvent.Phase.END && event.side == LogicalSide.SERVER) {
            SpeedLimiter.update(event.player);
        }
    }

    private static void addCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(ModItems.SPEED_CONTROL_CHARM);
        }
    }
}
