/*
 * Mod entry point: attaches the item register and the event listeners to the mod bus, registers
 * the server config file speedcontrol-server.toml, and registers the network packets.
 */
package jp.obnevio.speedcontrol;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(SpeedControlMod.MOD_ID)
public final class SpeedControlMod {
    public static final String MOD_ID = "speedcontrol";

    public SpeedControlMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.ITEMS.register(modEventBus);
        ModEvents.register(modEventBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ModConfigHolder.SPEC, MOD_ID + "-server.toml");
        NetworkHandler.register();
    }
}
