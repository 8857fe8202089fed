package com.example.bettermending;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

/**
 * Shared, stateless helper for the BetterMending mod.
 *
 * <p>Centralises the eligibility checks and reparation mathematics
 * so that both the server-side packet handler and the client-side
 * input handler always agree on the same rules.
 *
 * <p>No persistent state is stored anywhere; everything is derived
 * from the live item stack and player data at the moment of the call.
 */
public final class MendingLogic {

    /** Number of durability points restored per experience point spent. */
    private static final int DURABILITY_PER_XP = 2;

    private MendingLogic() {}

    // ----------------------------------------------------------------
    // Eligibility
    // ----------------------------------------------------------------

    /**
     * Returns {@code true} when {@code stack} is a non-empty, damaged
     * item that carries the Mending enchantment and {@code player}
     * has at least one experience point.
     */
    public static boolean canRepair(Player player, ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (!stack.isDamageableItem()) return false;
        if (!stack.isDamaged()) return false;
        // The && only computes the XP total once the Mending check has passed.
        return hasMending(stack) && getTotalExperiencePoints(player) > 0;
    }

    // ----------------------------------------------------------------
    // Repair action – SERVER SIDE ONLY
    // ----------------------------------------------------------------

    /**
     * Repairs the item in {@code hand} by consuming up to the available XP points.
     *
     * @param player the player performing the action
     * @param hand   the hand holding the target item
     */
    public static void repair(ServerPlayer player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The item is re-checked here because it may have changed since the client's own check.
        // This guard also protects against a request for a hand holding nothing eligible.
        if (!canRepair(player, stack)) return;

        int damage    = stack.getDamageValue();
        int availableXp = getTotalExperiencePoints(player);

        // How many XP points are needed to fully repair the item?
        int xpForFullRepair = (damage + DURABILITY_PER_XP - 1) / DURABILITY_PER_XP; // ceil
        // Cost is rounded up. Damage 5 gives (5 + 1) / 2 = 3 XP for a full repair. With only 2 XP
        // available, 2 are spent and 4 durability is restored.
        int xpToSpend = Math.min(xpForFullRepair, availableXp);
        // Zero means nothing to spend. The XP is only taken after the damage has been lowered.
        if (xpToSpend <= 0) return;

        // Durability restored
        int restored = xpToSpend * DURABILITY_PER_XP;
        // An odd damage value over-restores by one point. Damage 5 with 3 XP spent gives 5 - 6 =
        // -1, which is clamped to 0.
        stack.setDamageValue(Math.max(0, damage - restored));

        // Consume XP
        player.giveExperiencePoints(-xpToSpend);

        // Audio feedback
        Level level = player.level();
        // A null excluded player plays the sound to everyone nearby, including the player doing
        // the repair.
        level.playSound(null,
                player.getX(), player.getY(), player.getZ(),
                SoundEvents.EXPERIENCE_ORB_PICKUP,
                SoundSource.PLAYERS,
                0.8f, 1.2f);
    }

    // ----------------------------------------------------------------
    // Utility helpers
    // ----------------------------------------------------------------

    /**
     * Checks whether the given stack carries the Mending enchantment,
     * using the enchantment-component API and comparing against
     * the Mending enchantment key.
     */
    private static boolean hasMending(ItemStack stack) {
        // An item without the enchantment component yields an empty set here instead of null.
        ItemEnchantments enchantments = stack.getOrDefault(
                DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);

        for (var entry : enchantments.keySet()) {
            if (entry.is(Enchantments.MENDING)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calculates the total experience accumulated by {@code player},
     * derived from their level and the fractional progress toward the
     * next level. No persistent field is required.
     */
    public static int getTotalExperiencePoints(Player player) {
        int level = player.experienceLevel;

        // Minecraft XP-to-level formula (inverted)
        int totalXp;
        // This is the XP needed to reach the start of the level. Level 16 gives 256 + 96 = 352,
        // level 17 gives 394, level 32 gives 1628. Progress toward the next level is then added,
        // rounded to a whole point.
        if (level <= 16) {
            totalXp = level * level + 6 * level;
        } else if (level <= 31) {
            totalXp = (int) (2.5 * level * level - 40.5 * level + 360);
        } else {
            totalXp = (int) (4.5 * level * level - 162.5 * level + 2220);
        }

        // Add the fractional progress within the current level
        totalXp += Math.round(player.experienceProgress * player.getXpNeededForNextLevel());

        return totalXp;
    }
}
