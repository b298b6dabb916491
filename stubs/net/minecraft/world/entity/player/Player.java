// Stand-in for Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {
    public final Abilities abilities = new Abilities();
    public boolean spectator;
    public boolean creative;
    public boolean passenger;
    public Component actionBar;

    /**
     * Non-overlay messages are dropped here, whereas the game puts them in chat.
     */
    public void m_5661_(Component message, boolean overlay) {
        if (overlay) {
            actionBar = message;
        }
    }

    public boolean m_5833_() { return spectator; }

    public boolean m_20159_() { return passenger; }

    public Abilities m_150110_() { return abilities; }

    public boolean m_7500_() { return creative; }
}
