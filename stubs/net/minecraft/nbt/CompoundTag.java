// Stand-in for CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128425_(String key, int type) {
        Object v = values.get(key);
        return (v instanceof Byte ? 1 : v instanceof Double ? 6 : 0) == type;
    }

    /**
     * Other numeric types read false here, whereas the game converts any numeric tag.
     */
    public boolean m_128471_(String key) { return values.get(key) instanceof Byte b && b != 0; }

    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public double m_128459_(String key) { return values.get(key) instanceof Double d ? d : 0.0D; }

    public void m_128347_(String key, double value) { values.put(key, value); }
}
