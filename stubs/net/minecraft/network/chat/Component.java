// Stand-in for Component.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0], null); }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args, null);
    }
}
