// Stands in for Fabric API's client networking: the connection to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    /**
     * Fabric sends the packet to the server; here it is recorded, and the receiver runs at once on
     * the decoded copy.
     */
    @SuppressWarnings("unchecked")
    public static void send(CustomPacketPayload payload) {
        var codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) PayloadTypeRegistry.serverboundPlay().codecs.get(payload.type());
        var buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, payload);
        Minecraft client = Minecraft.getInstance();
        client.sent.add(payload);
        var receiver = (ServerPlayNetworking.PlayPayloadHandler<CustomPacketPayload>) ServerPlayNetworking.RECEIVERS.get(payload.type());
        receiver.receive(codec.decode(buf), new ServerPlayNetworking.Context(client.connection));
    }
}
