// Stand-in for CuriosApi.
package top.theillusivec4.curios.api;

import java.util.*;

import net.minecraft.world.entity.LivingEntity;

import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public class CuriosApi {
    public static final Map<LivingEntity, List<SlotResult>> EQUIPPED = new WeakHashMap<>();

    public static ICuriosHelper getCuriosHelper() {
        // This stub reads only the static EQUIPPED map, not the entity's actual curio inventory as
        // Curios does.
        return (entity, filter) -> EQUIPPED.getOrDefault(entity, List.of()).stream().filter(slot -> filter.test(slot.stack())).toList();
    }
}
