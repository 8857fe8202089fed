// Stands in for Minecraft's player: experience, the items in hand, and a level it stands in at its spawn.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    public int experienceLevel;
    public float experienceProgress;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private final Level level = new Level();

    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 31) return 9 * experienceLevel - 158;
        if (experienceLevel >= 16) return 5 * experienceLevel - 38;
        return 2 * experienceLevel + 7;
    }

    /**
     * Unlike the game, this rounds progress to whole points and leaves score and total experience
     * unchanged.
     */
    public void giveExperiencePoints(int points) {
        int progress = Math.round(experienceProgress * getXpNeededForNextLevel()) + points;
        for (; progress < 0 && experienceLevel > 0; progress += getXpNeededForNextLevel()) experienceLevel--;
        for (; progress >= getXpNeededForNextLevel(); experienceLevel++) progress -= getXpNeededForNextLevel();
        experienceProgress = Math.max(0, progress) / (float) getXpNeededForNextLevel();
    }

    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public ItemStack getMainHandItem() { return hands[0]; }

    public ItemStack getOffhandItem() { return hands[1]; }

    public Level level() { return level; }

    /**
     * Fixed coordinates, where the game returns the player's position.
     */
    public double getX() { return 0.5; }

    public double getY() { return 64; }

    public double getZ() { return 0.5; }
}
