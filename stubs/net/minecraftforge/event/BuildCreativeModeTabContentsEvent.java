// Stand-in for BuildCreativeModeTabContentsEvent.
package net.minecraftforge.event;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<?> tabKey;
    public final List<Object> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<?> tabKey) { this.tabKey = tabKey; }

    public ResourceKey<?> getTabKey() { return tabKey; }

    /**
     * Keeps the supplied item itself here, whereas Forge stores a new stack of it.
     */
    public void accept(Supplier<?> item) { entries.add(item.get()); }
}
