// Stand-in for ModConfig.
package net.minecraftforge.fml.config;

public record ModConfig(Type type, IConfigSpec<?> spec, String fileName) {
    /**
     * This stub has only SERVER, unlike Forge, which also has COMMON and CLIENT.
     */
    public enum Type { SERVER }
}
