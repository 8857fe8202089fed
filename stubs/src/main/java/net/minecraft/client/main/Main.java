// Stands in for the game: loads the mod as Fabric Loader does, sets up one world and presses the mod's keys.
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.Set;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class Main {
    /**
     * Unlike the game's entry point, this runs no game: it loads the mod, joins one world from
     * args, presses the keys and prints the resulting state.
     */
    public static void main(String[] args) throws Exception {
        loadMod();
        Minecraft client = join(args[0], args[1], Integer.parseInt(args[2]));
        press(client, Integer.parseInt(args[3]));
        ServerPlayer server = client.connection;
        System.out.println("key mappings " + KeyMappingHelper.MAPPINGS + "\nsent " + client.sent
                + "\nserver: main hand damage " + server.getMainHandItem().getDamageValue() + ", off hand damage " + server.getOffhandItem().getDamageValue()
                + ", xp level " + server.experienceLevel + ", progress " + server.experienceProgress + "\nsounds " + server.level().sounds);
    }

    public static void loadMod() throws Exception {
        var entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (var name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name.getAsString())).onInitialize();
        for (var name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getConstructor().newInstance();
    }

    /**
     * Each non-empty spec gives each player a separate stack, so a change on one side leaves the
     * other side's items as they were.
     */
    public static Minecraft join(String mainHand, String offHand, int xpLevel) {
        Minecraft client = new Minecraft();
        client.player = new LocalPlayer();
        client.connection = new ServerPlayer();
        for (Player player : new Player[] {client.player, client.connection}) {
            player.setItemInHand(InteractionHand.MAIN_HAND, item(mainHand));
            player.setItemInHand(InteractionHand.OFF_HAND, item(offHand));
            player.experienceLevel = xpLevel;
        }
        return client;
    }

    public static void press(Minecraft client, int times) {
        for (int i = 0; i < times; i++) KeyMappingHelper.MAPPINGS.forEach(mapping -> mapping.click());
        client.tick();
    }

    private static ItemStack item(String spec) {
        if (spec.equals("empty")) return ItemStack.EMPTY;
        String[] damage = spec.replace("+mending", "").split("/");
        ItemStack stack = new ItemStack(Integer.parseInt(damage[1]));
        stack.setDamageValue(Integer.parseInt(damage[0]));
        if (spec.endsWith("+mending")) stack.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Set.of(Enchantments.MENDING)));
        return stack;
    }
}
