/*
 * Checks the repair key end to end. loadMod runs the mod's entry points once, and each test then
 * joins a world from item specs read as damage/max with an optional +mending, presses the key and
 * checks three things: the payloads the client sent, the server player's damage, level and
 * progress points, and the sounds played. A send runs the server handler before it returns, so the
 * effect of a press can be checked as soon as press returns. The key, codec and receiver
 * registries are filled once and shared by every test.
 */
package com.example.bettermending;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.List;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.RegistryFriendlyByteBuf;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BetterMendingTest {
    @BeforeAll
    static void loadMod() throws Exception {
        Main.loadMod();
    }

    /**
     * Both players get the same hands and level. All presses are queued as clicks before the
     * single tick that handles them, so presses above 1 arrive together within one tick.
     */
    private static Minecraft play(String mainHand, String offHand, int xpLevel, int presses) {
        Minecraft client = Main.join(mainHand, offHand, xpLevel);
        Main.press(client, presses);
        return client;
    }

    /**
     * Compares one list so that a failure shows all four values. Progress points are
     * experienceProgress times the points the current level needs, rounded: at level 4, which
     * needs 15, a progress of 1/3 gives 5.
     */
    private static void assertServer(Minecraft client, int mainDamage, int offDamage, int xpLevel, int progressPoints) {
        var server = client.connection;
        assertEquals(List.of(mainDamage, offDamage, xpLevel, progressPoints), List.of(server.getMainHandItem().getDamageValue(),
                server.getOffhandItem().getDamageValue(), server.experienceLevel, Math.round(server.experienceProgress * server.getXpNeededForNextLevel())));
    }

    @Test
    void loadingRegistersPayloadAndNamedKey() {
        assertEquals(RepairPayload.CODEC, PayloadTypeRegistry.serverboundPlay().codecs.get(RepairPayload.TYPE));
        // The text is KeyMapping's toString: the name, the category id and the key code.
        assertEquals("[key.bettermending.repair in bettermending:general, key 82]", KeyMappingHelper.MAPPINGS.toString());
        var names = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/assets/bettermending/lang/en_us.json")));
        assertTrue(names.getAsJsonObject().keySet().containsAll(List.of("key.bettermending.repair", "key.category.bettermending.general")));
    }

    @Test
    void pressRepairsMainHandWithNoMoreXpThanNeededOrHeld() {
        Minecraft client = play("20/250+mending", "empty", 5, 1);
        assertEquals(List.of(new RepairPayload(true)), client.sent);
        // Level 5 (55 points) less 10 is level 4 (40 points) and 5.
        assertServer(client, 0, 0, 4, 5);
        // The position is the server player's, 0.5 64 0.5.
        assertEquals(List.of("EXPERIENCE_ORB_PICKUP PLAYERS 0.8 1.2 at 0.5 64.0 0.5"), client.connection.level().sounds);
        // Damage 5 costs 3 of level 1's 7 points and ends at 0.
        assertServer(play("5/250+mending", "empty", 1, 1), 0, 0, 0, 4);
    }

    @Test
    void pressRepairsOffHandOnlyWhenMainHandDoesNotQualify() {
        Minecraft client = play("120/250", "31/250+mending", 1, 1);
        assertEquals(List.of(new RepairPayload(false)), client.sent);
        // Level 1 holds 7 points, which mend 14 of the off hand's 31 damage, leaving 17 damage and
        // no XP.
        assertServer(client, 120, 17, 0, 0);
        // Both hands qualify, so only the main hand is mended and the off hand keeps its 20
        // damage.
        assertServer(play("20/250+mending", "20/250+mending", 5, 1), 0, 20, 4, 5);
    }

    @Test
    void nothingToRepairSendsNothing() {
        // Empty hand, no durability, undamaged, no Mending, no XP.
        String[][] cases = {{"empty", "5"}, {"0/0+mending", "5"}, {"0/250+mending", "5"}, {"120/250", "5"}, {"120/250+mending", "0"}};
        // The main-hand spec is the failure message, so the failing case is named.
        for (String[] c : cases) assertEquals(List.of(), play(c[0], "empty", Integer.parseInt(c[1]), 1).sent, c[0]);
    }

    @Test
    void serverDecidesWithItsOwnData() {
        Minecraft client = Main.join("120/250+mending", "empty", 1);
        // Sent directly rather than by a key press, asking for the off hand, which is empty on the
        // server.
        ClientPlayNetworking.send(new RepairPayload(false));
        // Only the server's copy is mended. The client still sees 120 damage and sends true, and
        // the server must refuse it, leaving level 1 as it was.
        client.connection.getMainHandItem().setDamageValue(0);
        Main.press(client, 1);
        assertEquals(List.of(new RepairPayload(false), new RepairPayload(true)), client.sent);
        assertServer(client, 0, 0, 1, 0);

        // Three presses in one tick send three payloads. The first spends all 7 points on 14
        // damage (120 to 106); the other two find no XP and play no sound.
        client = play("120/250+mending", "empty", 1, 3);
        assertEquals(3, client.sent.size());
        assertServer(client, 106, 0, 0, 0);
        assertEquals(1, client.connection.level().sounds.size());
    }

    @Test
    void sharedRulesCountExperienceAcrossLevelBoundaries() {
        var player = Main.join("1/250+mending", "empty", 5).player;
        // Half of the 17 points that level 5 needs is 8.5, which the expected total counts as 9.
        player.experienceProgress = 0.5f;
        assertTrue(MendingLogic.canRepair(player, player.getMainHandItem()));
        assertEquals(55 + 9, MendingLogic.getTotalExperiencePoints(player));
        // Levels on both sides of 16 and 31, where the per-level cost formula changes. For
        // example, 394 is 352 plus the 42 points that level 16 needs.
        int[][] totals = {{16, 352}, {17, 394}, {31, 1507}, {32, 1628}};
        for (int[] t : totals) assertEquals(t[1], MendingLogic.getTotalExperiencePoints(Main.join("empty", "empty", t[0]).player));
    }

    @Test
    void wireCarriesOneBooleanUnderTheRepairType() {
        var buf = new RegistryFriendlyByteBuf();
        RepairPayload.CODEC.encode(buf, new RepairPayload(true));
        // A boolean is written as a single byte.
        assertEquals(1, buf.readableBytes());
        assertEquals(new RepairPayload(true), RepairPayload.CODEC.decode(buf));
        assertEquals("bettermending:repair", RepairPayload.TYPE.id().toString());
    }
}
