/*
 * Holds the deferred register for the charm item, built as a SpeedControlCharmItem. ITEMS must be
 * attached to the mod event bus before the entry is registered.
 */
package jp.obnevio.speedcontrol;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, SpeedControlMod.MOD_ID);

    public static final RegistryObject<Item> SPEED_CONTROL_CHARM = ITEMS.register("speed_control_charm",
        () -> new SpeedControlCharmItem(new Item.Properties()
            .m_41487_(1)));

    private ModItems() {
    }
}
