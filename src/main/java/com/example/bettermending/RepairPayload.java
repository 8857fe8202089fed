package com.example.bettermending;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * CustomPacketPayload sent from the client to the server when the player
 * presses the repair keybind.
 *
 * <p>Carries a single boolean telling the server which hand was used:
 * {@code true} = main hand, {@code false} = off hand.
 */
public record RepairPayload(boolean mainHand) implements CustomPacketPayload {

    /** Unique payload type identifier. */
    public static final Type<RepairPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath(BetterMending.MOD_ID, "repair")
    );

    /**
     * Stream codec for serialisation.
     * A single boolean is all we need to send across the wire.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RepairPayload> CODEC =
        StreamCodec.composite(
            ByteBufCodecs.BOOL,
            RepairPayload::mainHand,
            RepairPayload::new
        );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        // This must return the same TYPE that was registered, with the ID "bettermending:repair".
        // Otherwise the receiver and codec registered under it are not matched to this payload.
        // Client and server both use this one constant.
        return TYPE;
    }
}
