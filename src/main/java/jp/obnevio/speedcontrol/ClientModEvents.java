/*
 * Declares the mod's two client key bindings, defaulting to L and left Alt, and registers both
 * during the mod-bus key mapping event so they appear in the controls screen.
 */
package jp.obnevio.speedcontrol;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = SpeedControlMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientModEvents {
    /**
     * The first string is the binding's translation key and the last is its category; IN_GAME
     * limits conflicts to other in-game bindings.
     */
    public static final KeyMapping TOGGLE_SPEED_CONTROL = new KeyMapping(
        "key.speedcontrol.toggle",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_L,
        "key.categories.speedcontrol");

    public static final KeyMapping ADJUST_SPEED_CONTROL = new KeyMapping(
        "key.speedcontrol.adjust_modifier",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_LEFT_ALT,
        "key.categories.speedcontrol");

    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_SPEED_CONTROL);
        event.register(ADJUST_SPEED_CONTROL);
    }
}
