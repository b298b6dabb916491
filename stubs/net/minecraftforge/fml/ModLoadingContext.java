// Stand-in for ModLoadingContext.
package net.minecraftforge.fml;

import java.util.*;

import net.minecraftforge.fml.config.*;

public class ModLoadingContext {
    public static final List<ModConfig> CONFIGS = new ArrayList<>();

    /**
     * This stub returns a new object on each call, unlike Forge, which returns the context of the
     * mod being loaded.
     */
    public static ModLoadingContext get() { return new ModLoadingContext(); }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
        CONFIGS.add(new ModConfig(type, spec, fileName));
    }
}
