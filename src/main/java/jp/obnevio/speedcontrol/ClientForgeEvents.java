/*
 * Turns client key presses and wheel turns into packets on the shared channel, and the server acts
 * on them.
 */
package jp.obnevio.speedcontrol;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SpeedControlMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientForgeEvents {
    private ClientForgeEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The loop drains every queued press and sends one packet for each, so two presses between
        // END phases toggle twice.
        while (event.phase == TickEvent.Phase.END && ClientModEvents.TOGGLE_SPEED_CONTROL.m_90859_()) {
            NetworkHandler.CHANNEL.sendToServer(new ToggleSpeedControlPacket());
        }
    }

    /**
     * With Left Alt held, the wheel moves the limit instead of the hotbar.
     */
    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        if (ClientModEvents.ADJUST_SPEED_CONTROL.m_90857_() && event.getScrollDelta() != 0.0D) {
            // Only the sign of the delta counts, so a delta of 3.0 and a delta of 0.5 both send a
            // single +1 step.
            NetworkHandler.CHANNEL.sendToServer(new AdjustSpeedControlPacket(event.getScrollDelta() > 0.0D ? 1 : -1));
            event.setCanceled(true);
        }
    }
}
