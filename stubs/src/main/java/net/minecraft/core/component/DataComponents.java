// Stands in for Minecraft's data component types.
package net.minecraft.core.component;

import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
    public static final Class<ItemEnchantments> ENCHANTMENTS = ItemEnchantments.class;
}
