/*
 * Keeps the charm's on/off state and speed multiplier in the stack's NBT, falling back to config
 * defaults when a tag is absent. The static helpers are shared by the packet handlers, the
 * limiter, and the item's own use and tooltip code. Using the item in hand toggles it and
 * reapplies the cap at once.
 */
package jp.obnevio.speedcontrol;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class SpeedControlCharmItem extends Item {
    private static final String ENABLED_TAG = "Enabled";
    private static final String LIMIT_MULTIPLIER_TAG = "LimitMultiplier";

    public SpeedControlCharmItem(Properties properties) {
        super(properties);
    }

    /**
     * A missing tag, or one of another type, counts as absent. An unsaved stack therefore follows
     * later changes to enabled_on_equip.
     */
    public static boolean isEnabled(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // NBT type 1 = byte (boolean)
        if (tag != null && tag.m_128425_(ENABLED_TAG, 1)) {
            return tag.m_128471_(ENABLED_TAG);
        }
        return ModConfigHolder.ENABLED_ON_EQUIP.get();
    }

    public static void setEnabled(ItemStack stack, boolean enabled) {
        // Once written, the saved value replaces the config default for this stack.
        stack.m_41784_().m_128379_(ENABLED_TAG, enabled);
    }

    /**
     * The current state is read through isEnabled, so the first toggle of a fresh charm flips the
     * config default.
     */
    public static boolean toggle(ItemStack stack) {
        boolean enabled = !isEnabled(stack);
        setEnabled(stack, enabled);
        return enabled;
    }

    public static double getLimitMultiplier(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // NBT type 6 = double
        if (tag != null && tag.m_128425_(LIMIT_MULTIPLIER_TAG, 6)) {
            // Saved values are clamped on each read, so lowering the configured maximum shrinks
            // existing charms without rewriting their NBT.
            return ModConfigHolder.clamp(tag.m_128459_(LIMIT_MULTIPLIER_TAG), ModConfigHolder.MIN_SPEED_MULTIPLIER, ModConfigHolder.getMaxAllowedMultiplier());
        }
        return ModConfigHolder.getDefaultMultiplier();
    }

    public static void setLimitMultiplier(ItemStack stack, double multiplier) {
        stack.m_41784_().m_128347_(LIMIT_MULTIPLIER_TAG, ModConfigHolder.clamp(multiplier, ModConfigHolder.MIN_SPEED_MULTIPLIER, ModConfigHolder.getMaxAllowedMultiplier()));
    }

    /**
     * Adds one 0.10 step, snaps the result to a multiple of 0.10 to drop float drift, then clamps.
     * From 1.0 with direction 1 the result is 1.1. From 2.0, 2.1 clamps back to 2.0. From 0.25
     * going down, the result falls below 0.25 and is clamped back to 0.25. A direction of 0 only
     * snaps and clamps the current value.
     */
    public static double adjustLimitMultiplier(ItemStack stack, int direction) {
        int normalizedDirection = Integer.compare(direction, 0);
        double current = getLimitMultiplier(stack);
        double next = current + normalizedDirection * ModConfigHolder.SPEED_ADJUSTMENT_STEP;
        next = Math.round(next / ModConfigHolder.SPEED_ADJUSTMENT_STEP) * ModConfigHolder.SPEED_ADJUSTMENT_STEP;
        next = ModConfigHolder.clamp(next, ModConfigHolder.MIN_SPEED_MULTIPLIER, ModConfigHolder.getMaxAllowedMultiplier());
        setLimitMultiplier(stack, next);
        return next;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return isEnabled(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            boolean enabled = toggle(stack);
            player.m_5661_(Component.m_237115_(enabled ? "message.speedcontrol.enabled" : "message.speedcontrol.disabled"), true);
            // Reapplying the cap here makes the toggle take effect without waiting for the next
            // tick listener.
            SpeedLimiter.update(player);
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.speedcontrol.speed_control_charm.description")
            .m_130940_(ChatFormatting.GRAY));

        // The enabled state sets both the text and the colour: green when enabled, red when
        // disabled.
        tooltip.add(Component.m_237115_(isEnabled(stack) ? "item.speedcontrol.enabled" : "item.speedcontrol.disabled")
            .m_130940_(isEnabled(stack) ? ChatFormatting.GREEN : ChatFormatting.RED));
        // The tooltip shows the clamped value read back through getLimitMultiplier, so it matches
        // what the limiter uses.
        String multiplier = String.format(Locale.ROOT, "%.2f", getLimitMultiplier(stack));
        tooltip.add(Component.m_237110_("item.speedcontrol.speed_control_charm.limit", multiplier)
            .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.speedcontrol.speed_control_charm.key_hint")
            .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
