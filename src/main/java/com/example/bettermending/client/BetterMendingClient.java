package com.example.bettermending.client;

import com.example.bettermending.BetterMending;
import com.example.bettermending.MendingLogic;
import com.example.bettermending.RepairPayload;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side: registers the repair key binding (default R) and
 * the end-of-tick handler that checks for key presses and sends
 * a {@link RepairPayload} to the server.
 */
public class BetterMendingClient implements ClientModInitializer {

    /**
     * Custom key category visible in the controls menu,
     * identified by an Identifier.
     */
    private final KeyMapping.Category category = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(BetterMending.MOD_ID, "general")
    );

    /** Default repair key: 'R' */
    private final KeyMapping repairKey = KeyMappingHelper.registerKeyMapping(
            new KeyMapping(
                    "key.bettermending.repair",
                    InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_R,
                    category
            )
    );

    @Override
    public void onInitializeClient() {
        // End-of-client-tick: poll the keybind and send payload if pressed
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            LocalPlayer player = client.player;
            // There is no player while no world is loaded, so key presses are not read then.
            if (player == null) return;

            // consumeClick() ensures the action fires exactly once per press
            while (repairKey.consumeClick()) {
                // Determine which hand holds a damaged Mending item
                if (MendingLogic.canRepair(player, player.getMainHandItem())) {
                    // The main hand wins when both hands qualify. This check uses client-side data
                    // only to avoid sending pointless packets; the server decides.
                    ClientPlayNetworking.send(new RepairPayload(true));
                } else if (MendingLogic.canRepair(player, player.getOffhandItem())) {
                    // Each buffered click is handled separately. Several presses within one tick
                    // send several packets, and each one repairs again if XP remains.
                    ClientPlayNetworking.send(new RepairPayload(false));
                }
                // If neither hand qualifies, do nothing (no packet sent)
            }
        });
    }
}
