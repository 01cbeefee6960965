/*
 * Client entry point that registers the HUD renderer and network receivers for kill counts,
 * killfeed entries and HUD position. Each message type has a current and a legacy channel, and
 * both are handled the same way. Every receiver hands its ClientState write to
 * context.client().execute, so state changes run on the client thread and not on the networking
 * thread.
 */
package com.belrelor.client;

import com.belrelor.client.state.ClientState;
import com.belrelor.client.ui.HudRenderer;
import com.belrelor.network.BelreLorNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class BelreLorClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        HudRenderCallback.EVENT.register(new HudRenderer());

        // The payload is read inside the scheduled task, and the count replaces the stored value.
        ClientPlayNetworking.registerGlobalReceiver(
                BelreLorNetwork.KILLS_SYNC,
                (payload, context) -> context.client().execute(() -> ClientState.setKills(payload.kills()))
        );

        ClientPlayNetworking.registerGlobalReceiver(
                BelreLorNetwork.LEGACY_KILLS_SYNC,
                (payload, context) -> context.client().execute(() -> ClientState.setKills(payload.kills()))
        );

        ClientPlayNetworking.registerGlobalReceiver(
                BelreLorNetwork.KILLFEED,
                (payload, context) -> {
                    // The text is built on the receiving thread, and only the finished string is
                    // scheduled. With killer A and victim B it becomes the fixed prefix followed
                    // by "A > B". Without a killer, only the victim's name follows the prefix.
                    String text = payload.hasKiller()
                            ? "\uD83D\uDC80 " + payload.killerName() + " > " + payload.victimName()
                            : "\uD83D\uDC80 " + payload.victimName();
                    context.client().execute(() -> ClientState.addKillfeed(text));
                }
        );

        // Mirrors the handler above for the legacy killfeed channel.
        ClientPlayNetworking.registerGlobalReceiver(
                BelreLorNetwork.LEGACY_KILLFEED,
                (payload, context) -> {
                    String text = payload.hasKiller()
                            ? "\uD83D\uDC80 " + payload.killerName() + " > " + payload.victimName()
                            : "\uD83D\uDC80 " + payload.victimName();
                    context.client().execute(() -> ClientState.addKillfeed(text));
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                BelreLorNetwork.HUD_CONFIG,
                (payload, context) -> {
                    // Both bytes are converted before scheduling. The server sends 1 or 0 on each
                    // axis.
                    ClientState.HudHorizontal horizontal = ClientState.HudHorizontal.fromByte(payload.horizontal());
                    ClientState.HudVertical vertical = ClientState.HudVertical.fromByte(payload.vertical());
                    context.client().execute(() -> ClientState.setHudPosition(horizontal, vertical));
                }
        );

        // The server sends every HUD config on both channels, so a client that receives both sets
        // the same position twice.
        ClientPlayNetworking.registerGlobalReceiver(
                BelreLorNetwork.LEGACY_HUD_CONFIG,
                (payload, context) -> {
                    ClientState.HudHorizontal horizontal = ClientState.HudHorizontal.fromByte(payload.horizontal());
                    ClientState.HudVertical vertical = ClientState.HudVertical.fromByte(payload.vertical());
                    context.client().execute(() -> ClientState.setHudPosition(horizontal, vertical));
                }
        );
    }
}
