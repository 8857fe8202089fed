// Stands in for Minecraft's level: keeps the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final List<String> sounds = new ArrayList<>();

    /**
     * Records the call as text instead of playing it.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvents sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound + " " + source + " " + volume + " " + pitch + " at " + x + " " + y + " " + z);
    }
}
