// Stand-in for AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final double base;

    public AttributeInstance(double base) { this.base = base; }

    /**
     * A repeated id replaces the old modifier here, whereas the game throws instead.
     */
    public void m_22118_(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    public double m_22135_() {
        double added = base;
        double multiple = 1.0D;
        double total = 1.0D;
        for (AttributeModifier modifier : modifiers.values()) {
            switch (modifier.operation()) {
                case ADDITION -> added += modifier.amount();
                case MULTIPLY_BASE -> multiple += modifier.amount();
                case MULTIPLY_TOTAL -> total *= 1.0D + modifier.amount();
            }
        }
        return added * multiple * total;
    }
}
