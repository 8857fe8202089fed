// Stands in for Minecraft's sound events.
package net.minecraft.sounds;

public enum SoundEvents { EXPERIENCE_ORB_PICKUP }
