// Stand-in for Abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
}
