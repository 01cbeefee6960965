/*
 * Server entry point that connects join, command and death events to a kill manager and a
 * per-player HUD position store. When a player joins, they are tracked, sent their kill count and
 * sent their stored HUD position. The command tree lets sources passing method_9259(2) zero kill
 * counts, lets any player move their own HUD, and lets privileged sources move other players'
 * HUDs. Each HUD change reads the current config, applies one axis update, stores it in the static
 * map and pushes it to that client.
 */
package com.belrelor;

import com.belrelor.network.BelreLorNetwork;
import com.belrelor.server.ServerKillManager;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.UnaryOperator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BelreLorMod implements ModInitializer {
    public static final String MOD_ID = "belrelor";
    public static final Logger LOGGER = LoggerFactory.getLogger("BelreLor");

    /**
     * Keyed by each player's UUID. Entries are only added by setHudConfig and never removed here,
     * so a player with no entry reads as (0, 0), which is left and down under the hud command
     * convention.
     */
    private static final Map<UUID, HudConfig> HUD_CONFIGS = new HashMap<>();
    /**
     * One static flag shared by all players. It is checked only in resolveTargets, because the
     * explicit-target branch already has its own requires gate.
     */
    private static boolean hudBlockEnabled = false;

    @Override
    public void onInitialize() {
        // Payload types must be registered before any handler below can send them.
        BelreLorNetwork.registerS2CPayloads();

        // ensureTracked runs before syncToPlayer, so the sync works on a tracked player. Sending
        // the HUD config restores a stored position; a player with no entry gets (0, 0).
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerKillManager.ensureTracked(handler.field_14140);
            ServerKillManager.syncToPlayer(handler.field_14140);
            sendHudConfig(handler.field_14140, getHudConfig(handler.field_14140));
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(buildResetKillsCommand());
            dispatcher.register(buildHudCommand());
        });

        // Only class_3222 deaths reach the kill manager; the handler ignores other living
        // entities.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_3222 player) {
                ServerKillManager.handlePlayerDeath(player, source);
            }
        });
    }

    private LiteralArgumentBuilder<class_2168> buildResetKillsCommand() {
        // Builds /belrelor resetkills <target>, with the whole subtree behind method_9259(2).
        return class_2170.method_9247(MOD_ID)
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("resetkills")
                        .then(class_2170.method_9244("target", class_2186.method_9308())
                                .executes(ctx -> resetKills(class_2186.method_9312(ctx, "target"), ctx.getSource()))));
    }

    /**
     * Each target is zeroed and then resynced, so its client shows 0 at once. The command result
     * is the target count: a selector matching 3 players returns 3 and reports "3 jugador(es)".
     */
    private int resetKills(Collection<class_3222> targets, class_2168 source) {
        targets.forEach(player -> {
            ServerKillManager.setKills(player, 0);
            ServerKillManager.syncToPlayer(player);
        });
        source.method_9226(() -> class_2561.method_43470("Kills reseteadas para " + targets.size() + " jugador(es)."), true);
        return targets.size();
    }

    // Horizontal: 1 = right, 0 = left. Vertical: 1 = up, 0 = down.
    private LiteralArgumentBuilder<class_2168> buildHudCommand() {
        // The block subtree is gated. Each direction changes one axis and keeps the other, so
        // derecha followed by arriba yields (1, 1).
        return class_2170.method_9247("hud")
                .then(class_2170.method_9247("block")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("on")
                                .executes(ctx -> setHudBlock(ctx.getSource(), true)))
                        .then(class_2170.method_9247("off")
                                .executes(ctx -> setHudBlock(ctx.getSource(), false))))
                .then(positionCommand("derecha",
                        cfg -> cfg.withHorizontal((byte) 1),
                        "HUD movida a la derecha"))
                .then(positionCommand("izquierda",
                        cfg -> cfg.withHorizontal((byte) 0),
                        "HUD movida a la izquierda"))
                .then(positionCommand("arriba",
                        cfg -> cfg.withVertical((byte) 1),
                        "HUD movida arriba"))
                .then(positionCommand("abajo",
                        cfg -> cfg.withVertical((byte) 0),
                        "HUD movida abajo"));
    }

    /**
     * Each literal has two forms: a bare form that acts on the caller, and a target form gated by
     * method_9259(2). Both run applyHudConfig, which tells them apart through hasArgument.
     */
    private LiteralArgumentBuilder<class_2168> positionCommand(String name,
                                                               UnaryOperator<HudConfig> updater,
                                                               String feedback) {
        return class_2170.method_9247(name)
                .executes(ctx -> applyHudConfig(ctx, updater, feedback))
                .then(class_2170.method_9244("target", class_2186.method_9308())
                        .requires(source -> source.method_9259(2))
                        .executes(ctx -> applyHudConfig(ctx, updater, feedback)));
    }

    /**
     * The flag is not persisted and is not per player. The command always returns 1.
     */
    private int setHudBlock(class_2168 source, boolean blocked) {
        hudBlockEnabled = blocked;
        class_2561 message = blocked
                ? class_2561.method_43470("Bloqueo de /hud activado. Los jugadores ya no pueden usarlo sobre si mismos.")
                : class_2561.method_43470("Bloqueo de /hud desactivado. Los jugadores pueden usar /hud sobre si mismos.");
        source.method_9226(() -> message, true);
        return 1;
    }

    private int applyHudConfig(CommandContext<class_2168> ctx,
                               UnaryOperator<HudConfig> updater,
                               String feedback) throws CommandSyntaxException {
        // Returns 0 when resolveTargets yields nothing; in that case it has already sent its own
        // error.
        Collection<class_3222> targets = resolveTargets(ctx);
        if (targets.isEmpty()) {
            return 0;
        }

        for (class_3222 target : targets) {
            // Read-modify-write: the stored config, or (0, 0), is updated, stored and then sent.
            HudConfig cfg = updater.apply(getHudConfig(target));
            setHudConfig(target, cfg);
            sendHudConfig(target, cfg);
        }

        ctx.getSource().method_9226(() -> class_2561.method_43470(feedback + " (" + targets.size() + " jugador(es))"), false);
        return targets.size();
    }

    private Collection<class_3222> resolveTargets(CommandContext<class_2168> ctx)
            throws CommandSyntaxException {
        // Both forms share one lambda, so the target form is detected by the name of a parsed
        // node.
        if (hasArgument(ctx, "target")) {
            return class_2186.method_9312(ctx, "target");
        }

        class_3222 player = ctx.getSource().method_44023();
        // A source without a player cannot use the bare form and has to name a target.
        if (player == null) {
            ctx.getSource().method_9213(class_2561.method_43470("Debes especificar un jugador."));
            return Collections.emptyList();
        }

        // The block affects only the self form, and privileged sources still pass it.
        if (hudBlockEnabled && !ctx.getSource().method_9259(2)) {
            ctx.getSource().method_9213(class_2561.method_43470("El uso de /hud esta bloqueado para jugadores."));
            return Collections.emptyList();
        }

        return Collections.singletonList(player);
    }

    // True if the parsed command contains a node with the given name.
    private boolean hasArgument(CommandContext<class_2168> ctx, String name) {
        for (var node : ctx.getNodes()) {
            if (name.equals(node.getNode().getName())) {
                return true;
            }
        }
        return false;
    }

    private void setHudConfig(class_3222 player, HudConfig cfg) {
        HUD_CONFIGS.put(player.method_5667(), cfg);
    }

    private HudConfig getHudConfig(class_3222 player) {
        // The default is a new instance on every call. It is not stored until a command sets a
        // config.
        return HUD_CONFIGS.getOrDefault(player.method_5667(), new HudConfig((byte) 0, (byte) 0));
    }

    // Sent on both the current and the legacy channel.
    private int sendHudConfig(class_3222 player, HudConfig cfg) {
        // The null guard returns 0. No caller in this class uses the return value.
        if (player == null) {
            return 0;
        }
        ServerPlayNetworking.send(player,
                BelreLorNetwork.HudConfigPayload.create(cfg.horizontal(), cfg.vertical()));
        ServerPlayNetworking.send(player,
                BelreLorNetwork.HudConfigPayload.createLegacy(cfg.horizontal(), cfg.vertical()));
        return 1;
    }

    /**
     * Immutable, so the with methods return copies and the updater lambdas cannot change stored
     * entries.
     */
    private record HudConfig(byte horizontal, byte vertical) {
        HudConfig withHorizontal(byte h) {
            return new HudConfig(h, vertical);
        }

        HudConfig withVertical(byte v) {
            return new HudConfig(horizontal, v);
        }
    }
}
