package jp.obnevio.speedcontrol;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ModEvents {
    private ModEvents() {
    }

    /**
     * Creative tab content events are fired on the mod bus, so the listener goes there.
     */
    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ModEvents::addCreativeTabContents);
    }

    private static void addCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // The charm is added to this one tab only. The == comparison relies on resource keys being
        // interned.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(ModItems.SPEED_CONTROL_CHARM);
        }
    }
}
