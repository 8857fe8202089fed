package com.example.bettermending;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server-side entry point for eXc BetterMending.
 *
 * <p>Registers the {@link RepairPayload} payload type and handles
 * incoming repair requests from clients.
 */
public class BetterMending implements ModInitializer {

    /** Mod identifier used for resource locations. */
    public static final String MOD_ID = "bettermending";
    /** Logger for diagnostic messages. */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {

        // Register the repair payload (Client -> Server)
        PayloadTypeRegistry.serverboundPlay().register(
                RepairPayload.TYPE,
                RepairPayload.CODEC
        );

        // Handle repair packets: validate everything server-side (anti-cheat) and apply
        ServerPlayNetworking.registerGlobalReceiver(
                RepairPayload.TYPE,
                (payload, context) -> {
                    // The sender of the packet. Repairs only ever touch this player's items and
                    // experience.
                    ServerPlayer player = context.player();
                    // The boolean only selects a hand. The item in that hand is read from the
                    // server's own inventory, so the client never names or describes the item
                    // itself.
                    InteractionHand hand = payload.mainHand()
                            ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;

                    // All re-validation is done inside MendingLogic.repair (server authority)
                    MendingLogic.repair(player, hand);
                }
        );

        LOGGER.info("eXc BetterMending initialised");
    }
}
