// Stand-in for CreativeModeTabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.*;

public class CreativeModeTabs {
    public static final ResourceKey<?> f_256869_ = key("tools_and_utilities");
    /**
     * Only two tabs exist here, while the game has many more.
     */
    public static final List<ResourceKey<?>> TABS = List.of(key("combat"), f_256869_);

    private static ResourceKey<?> key(String path) {
        return new ResourceKey<>(new ResourceLocation("minecraft", path));
    }
}
