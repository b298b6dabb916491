/*
 * Enforces the charm's cap through a single modifier on the player's movement speed attribute.
 * Each update removes the old modifier first. It adds a new one only when an enabled charm is
 * worn, the player's state and the config allow limiting, and the current speed is above the
 * target. When several charms are worn, the lowest enabled multiplier wins, while toggle and
 * adjust change only the first match.
 */
package jp.obnevio.speedcontrol;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public final class SpeedLimiter {
    /**
     * A fixed UUID lets each update find and remove the previous modifier, so at most one cap
     * modifier exists at a time.
     */
    private static final UUID LIMITER_UUID = UUID.fromString("7c33d8cb-ef8d-4fd1-b8fd-c2a4c6e4f0d1");
    private static final String LIMITER_NAME = SpeedControlMod.MOD_ID + ":movement_speed_cap";
    private static final double VANILLA_PLAYER_MOVEMENT_SPEED = 0.10D;
    private static final double VANILLA_SPRINT_MULTIPLIER = 1.3D;
    private static final double EPSILON = 1.0E-7D;

    private SpeedLimiter() {
    }

    public static void update(Player player) {
        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
        if (movementSpeed == null) {
            return;
        }

        // Removing the old modifier first means current below is the speed without this cap. Each
        // early return below leaves the player uncapped.
        movementSpeed.m_22120_(LIMITER_UUID);

        Double multiplier = getActiveMultiplier(player);
        if (multiplier == null || !shouldLimit(player)) {
            return;
        }
        // With limit_speed_effects false, a player who has the MobEffects.f_19596_ effect is left
        // uncapped.
        if (!ModConfigHolder.LIMIT_SPEED_EFFECTS.get() && player.m_21023_(MobEffects.f_19596_)) {
            return;
        }

        // The target is scaled from a fixed 0.10 base. A multiplier of 1.5 gives 0.15, or about
        // 0.1154 after division by 1.3 when preserve_vanilla_sprint is false.
        double target = VANILLA_PLAYER_MOVEMENT_SPEED * multiplier;
        if (!ModConfigHolder.PRESERVE_VANILLA_SPRINT.get()) {
            target /= VANILLA_SPRINT_MULTIPLIER;
        }

        double current = movementSpeed.m_22135_();
        // EPSILON skips a near-no-op modifier when the speed is already at the target. A
        // non-positive current is also skipped, because the ratio below would divide by zero or
        // flip sign.
        if (current <= target + EPSILON || current <= 0.0D) {
            return;
        }

        // A MULTIPLY_TOTAL modifier of (target / current - 1) scales the current value down to the target
        double inverseAmount = (target / current) - 1.0D;
        // With current 0.20 and target 0.15, the amount is -0.25, and MULTIPLY_TOTAL scales 0.20
        // by 0.75 to 0.15.
        movementSpeed.m_22118_(new AttributeModifier(LIMITER_UUID, LIMITER_NAME, inverseAmount, AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    /**
     * Returns null when no charm is worn, otherwise the new state of the first matching charm
     * only, then refreshes the cap at once.
     */
    public static Boolean toggleEquipped(ServerPlayer player) {
        List<SlotResult> equipped = findEquipped(player);
        if (equipped.isEmpty()) {
            return null;
        }

        boolean enabled = SpeedControlCharmItem.toggle(equipped.get(0).stack());
        update(player);
        return enabled;
    }

    /**
     * Like toggleEquipped, but the return is the first charm's new clamped multiplier, or null
     * when none is worn.
     */
    public static Double adjustEquipped(ServerPlayer player, int direction) {
        List<SlotResult> equipped = findEquipped(player);
        if (equipped.isEmpty()) {
            return null;
        }

        double multiplier = SpeedControlCharmItem.adjustLimitMultiplier(equipped.get(0).stack(), direction);
        update(player);
        return multiplier;
    }

    public static boolean hasEquippedCharm(LivingEntity entity) {
        return !findEquipped(entity).isEmpty();
    }

    /**
     * The minimum starts at infinity, so the first enabled charm sets it. Charms at 1.2 and 0.8
     * give 0.8, disabled charms are skipped, and null means none is enabled.
     */
    private static Double getActiveMultiplier(LivingEntity entity) {
        double multiplier = Double.POSITIVE_INFINITY;
        boolean found = false;

        for (SlotResult result : findEquipped(entity)) {
            ItemStack stack = result.stack();
            if (!SpeedControlCharmItem.isEnabled(stack)) {
                continue;
            }

            multiplier = Math.min(multiplier, SpeedControlCharmItem.getLimitMultiplier(stack));
            found = true;
        }

        return found ? multiplier : null;
    }

    private static List<SlotResult> findEquipped(LivingEntity entity) {
        // Matches any stack of the charm item in any curios slot. The order of results decides
        // which charm toggle and adjust change.
        return CuriosApi.getCuriosHelper().findCurios(entity, stack -> stack.m_150930_(ModItems.SPEED_CONTROL_CHARM.get()));
    }

    /**
     * Any single exemption stops limiting. The riding and flight exemptions apply only while their
     * config option is false; flight needs both the abilities flag and m_7500_ to be true. The
     * m_5833_ check exempts regardless of config.
     */
    private static boolean shouldLimit(Player player) {
        if (player.m_5833_()) {
            return false;
        }
        if (player.m_20159_() && !ModConfigHolder.LIMIT_RIDING.get()) {
            return false;
        }
        if (player.m_150110_().f_35935_ && player.m_7500_() && !ModConfigHolder.LIMIT_CREATIVE_FLIGHT.get()) {
            return false;
        }
        return true;
    }
}
