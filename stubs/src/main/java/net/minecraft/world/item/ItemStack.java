// Stands in for Minecraft's item stack: durability and data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(0);
    private final int maxDamage;
    private int damage;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ItemStack(int maxDamage) { this.maxDamage = maxDamage; }

    public boolean isEmpty() { return this == EMPTY; }

    public boolean isDamageableItem() { return maxDamage > 0; }

    public boolean isDamaged() { return isDamageableItem() && damage > 0; }

    public int getDamageValue() { return damage; }

    /**
     * There is no clamp here; the game keeps damage between 0 and the max damage.
     */
    public void setDamageValue(int damage) { this.damage = damage; }

    public <T> void set(Class<T> type, T value) { components.put(type, value); }

    public <T> T getOrDefault(Class<T> type, T fallback) { return type.cast(components.getOrDefault(type, fallback)); }
}
