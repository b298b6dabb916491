// Stand-in for ForgeRegistries.
package net.minecraftforge.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new Registry<>();

    private static final class Registry<V> extends HashMap<ResourceLocation, V> implements IForgeRegistry<V> {
        /**
         * A repeated key silently overwrites the old value in this stub, unlike Forge, which
         * rejects a name registered twice.
         */
        @Override
        public void register(ResourceLocation key, V value) { put(key, value); }

        @Override
        public V getValue(ResourceLocation key) { return get(key); }
    }
}
