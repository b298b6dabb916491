// Stand-in for DeferredRegister.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(name, supplier);
        entries.add(entry);
        return entry;
    }

    public void register(IEventBus bus) {
        // This stub registers and creates all entries again on every RegisterEvent, unlike Forge,
        // which acts only on the event for this register's own registry.
        bus.addListener((RegisterEvent event) -> entries.forEach(
            entry -> registry.register(new ResourceLocation(modid, entry.name), entry.create())));
    }
}
