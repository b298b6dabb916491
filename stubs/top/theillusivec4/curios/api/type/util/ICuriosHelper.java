// Stand-in for ICuriosHelper.
package top.theillusivec4.curios.api.type.util;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosHelper {
    List<SlotResult> findCurios(LivingEntity entity, Predicate<ItemStack> filter);
}
