// Stand-in for LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;

public abstract class LivingEntity {
    public final AttributeInstance speed = new AttributeInstance(0.1D);
    public final Set<MobEffect> effects = new HashSet<>();
    public final ItemStack[] hands = new ItemStack[2];

    public AttributeInstance m_21051_(Attribute attribute) {
        return attribute == Attributes.f_22279_ ? speed : null;
    }

    public boolean m_21023_(MobEffect effect) { return effects.contains(effect); }

    /**
     * An empty hand gives null here, whereas the game returns an empty stack.
     */
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
}
