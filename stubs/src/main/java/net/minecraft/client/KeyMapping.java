// Stands in for Minecraft's key mapping: counts presses of its key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String description;
    private int clickCount;

    /**
     * The type is ignored; the game's mapping binds its key from it.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        description = name + " in " + category.id() + ", key " + key;
    }

    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    @Override
    public String toString() { return description; }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }
    }
}
