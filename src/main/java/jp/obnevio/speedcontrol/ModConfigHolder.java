/*
 * Builds the server config for the speed limit and exposes getters that read it back clamped. The
 * spec is built once in the static initializer under a "speed_limit" section. The getters clamp
 * again, so a non-finite or out-of-range value still yields a usable multiplier.
 */
package jp.obnevio.speedcontrol;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ModConfigHolder {
    /**
     * These bounds are fixed in code, not configurable: a 0.25 floor, a 2.0 ceiling on selectable
     * multipliers, and a 0.10 step per adjustment.
     */
    public static final double MIN_SPEED_MULTIPLIER = 0.25D;
    public static final double MAX_ADJUSTABLE_SPEED_MULTIPLIER = 2.0D;
    public static final double SPEED_ADJUSTMENT_STEP = 0.10D;

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue MAX_SPEED_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue DEFAULT_SPEED_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue ENABLED_ON_EQUIP;
    public static final ForgeConfigSpec.BooleanValue PRESERVE_VANILLA_SPRINT;
    public static final ForgeConfigSpec.BooleanValue LIMIT_SPEED_EFFECTS;
    public static final ForgeConfigSpec.BooleanValue LIMIT_CREATIVE_FLIGHT;
    public static final ForgeConfigSpec.BooleanValue LIMIT_RIDING;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Every entry between push and pop lands in the speed_limit section; pop has to come
        // before build.
        builder.push("speed_limit");

        MAX_SPEED_MULTIPLIER = builder
            .comment("Maximum movement-speed multiplier a player may select with the charm.")
            .defineInRange("max_speed_multiplier", MAX_ADJUSTABLE_SPEED_MULTIPLIER, MIN_SPEED_MULTIPLIER, MAX_ADJUSTABLE_SPEED_MULTIPLIER);

        DEFAULT_SPEED_MULTIPLIER = builder
            .comment("Initial movement-speed multiplier for a charm with no saved value.")
            .defineInRange("default_speed_multiplier", 1.0D, MIN_SPEED_MULTIPLIER, MAX_ADJUSTABLE_SPEED_MULTIPLIER);

        ENABLED_ON_EQUIP = builder
            .comment("Whether a newly equipped charm starts enabled when it has no saved state.")
            .define("enabled_on_equip", true);

        PRESERVE_VANILLA_SPRINT = builder
            .comment("Keep the normal vanilla sprint multiplier while limiting movement speed.")
            .define("preserve_vanilla_sprint", true);

        LIMIT_SPEED_EFFECTS = builder
            .comment("Also limit the standard movement-speed effect attribute modifier.")
            .define("limit_speed_effects", true);

        LIMIT_CREATIVE_FLIGHT = builder
            .comment("Apply the movement-speed attribute cap while creative flight is active.")
            .define("limit_creative_flight", false);

        LIMIT_RIDING = builder
            .comment("Apply the movement-speed attribute cap while riding an entity.")
            .define("limit_riding", false);

        builder.pop();
        SPEC = builder.build();
    }

    private ModConfigHolder() {
    }

    /**
     * The config range already bounds the value, but clamping here keeps the result within [0.25,
     * 2.0] whatever get returns.
     */
    public static double getMaxAllowedMultiplier() {
        return clamp(MAX_SPEED_MULTIPLIER.get(), MIN_SPEED_MULTIPLIER, MAX_ADJUSTABLE_SPEED_MULTIPLIER);
    }

    /**
     * The default is capped by the current maximum, so a default of 1.5 with a maximum of 1.2
     * yields 1.2.
     */
    public static double getDefaultMultiplier() {
        return clamp(DEFAULT_SPEED_MULTIPLIER.get(), MIN_SPEED_MULTIPLIER, getMaxAllowedMultiplier());
    }

    public static double clamp(double value, double min, double max) {
        // NaN would pass through Math.min and Math.max unchanged, so any non-finite value maps to
        // min. For finite input, clamp(3.0, 0.25, 2.0) gives 2.0.
        if (!Double.isFinite(value)) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }
}
