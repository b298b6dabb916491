// Stand-in for Item.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    public final int maxStackSize;

    public Item(Properties properties) { maxStackSize = properties.stacksTo; }

    public boolean m_5812_(ItemStack stack) { return false; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Plain items report success here, whereas the game passes unless the item is edible.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), false);
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }

    public static class Properties {
        private int stacksTo = 64;

        public Properties m_41487_(int stacksTo) {
            this.stacksTo = stacksTo;
            return this;
        }
    }
}
