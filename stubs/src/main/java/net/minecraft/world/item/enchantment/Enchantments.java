// Stands in for Minecraft's enchantments.
package net.minecraft.world.item.enchantment;

public enum Enchantments {
    MENDING;

    public boolean is(Enchantments enchantment) {
        return this == enchantment;
    }
}
