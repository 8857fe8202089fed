// Stands in for Minecraft's enchantments component.
package net.minecraft.world.item.enchantment;

import java.util.Set;

public record ItemEnchantments(Set<Enchantments> keySet) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Set.of());
}
