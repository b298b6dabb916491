// Stand-in for ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.*;

import com.electronwill.nightconfig.core.*;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final ConfigSpec spec = new ConfigSpec();
    private final List<ConfigValue<?>> values = new ArrayList<>();

    /** Missing and out-of-range values get their defaults. */
    @Override
    public void acceptConfig(CommentedConfig config) {
        spec.correct(config);
        for (ConfigValue<?> value : values) {
            config.setComment(value.path, value.comment);
            value.config = config;
        }
    }

    public static class Builder {
        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            DoubleValue value = add(new DoubleValue(), name);
            built.spec.defineInRange(value.path, defaultValue, min, max);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = add(new BooleanValue(), name);
            built.spec.define(value.path, defaultValue);
            return value;
        }

        private <V extends ConfigValue<?>> V add(V value, String name) {
            value.path.addAll(path);
            value.path.add(name);
            // The comment is never cleared, so later values without their own comment reuse it.
            // Forge resets it after each define.
            value.comment = comment;
            built.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return built; }
    }

    public static class ConfigValue<T> {
        final List<String> path = new ArrayList<>();
        String comment;
        Config config;

        public T get() {
            if (config == null) {
                throw new IllegalStateException("Config not loaded yet: " + path);
            }
            // Reads the loaded config on every call, whereas Forge caches the value until the
            // config reloads.
            return config.get(path);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> { }

    public static class BooleanValue extends ConfigValue<Boolean> { }
}
