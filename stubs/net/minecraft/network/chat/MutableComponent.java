// Stand-in for MutableComponent.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;

public record MutableComponent(String key, Object[] args, ChatFormatting style) implements Component {
    /**
     * Returns a copy, whereas the game's version restyles this component itself.
     */
    public MutableComponent m_130940_(ChatFormatting style) { return new MutableComponent(key, args, style); }

    @Override
    public String toString() {
        return key + (args.length == 0 ? "" : " " + Arrays.toString(args)) + (style == null ? "" : " " + style);
    }
}
