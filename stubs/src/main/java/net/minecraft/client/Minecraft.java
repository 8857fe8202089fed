// Stands in for Minecraft's client: its player, the server player it is connected as, and its tick.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer player;
    public ServerPlayer connection;
    public final List<CustomPacketPayload> sent = new ArrayList<>();

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public void tick() { ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this)); }
}
