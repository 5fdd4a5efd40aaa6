/*
 * Sets up the client side of the mod when the game starts: it calls
 * UserProfileScreen.initListener, builds the local player from the game session, and then connects
 * the socket. It also holds objects shared across the whole client: a pool of daemon worker
 * threads for background jobs, one Gson instance, the local player's connections, and the local
 * player itself. The local player stays null until onInitializeClient runs.
 */
package com.pelbebex.client;

import com.google.gson.Gson;
import com.pelbebex.client.gui.screen.info.UserProfileScreen;
import com.pelbebex.client.info.player.BasePlayer;
import com.pelbebex.client.info.player.PlayerConnections;
import com.pelbebex.client.socket.SocketInstance;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_320;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PelbeBexClient implements ClientModInitializer {

    /**
     * Daemon threads let the game exit without waiting on pending jobs. The cached pool creates
     * threads as needed and reuses idle ones.
     */
    public static final ExecutorService THREAD_EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PelbeBex Worker");
        thread.setDaemon(true);
        return thread;
    });
    public static final Gson GSON = new Gson();
    // The local player's linked services, as the socket reports them
    public static final PlayerConnections PLAYER_CONNECTIONS = new PlayerConnections();
    public static final MatchArgument MATCH_ARGUMENT = new MatchArgument();
    public static BasePlayer LOCAL_PLAYER = null;

    /**
     * The server's host:port comes from the system property "pelbebex.server".
     */
    public static String getServerUrl(String protocol) {
        return protocol + "://" + System.getProperty("pelbebex.server", "127.0.0.1:8787");
    }

    @Override
    public void onInitializeClient() {
        UserProfileScreen.initListener();

        class_320 session = class_310.method_1551().method_1548();
        // Hyphens are stripped from the first session value so it matches the hyphen-free strings
        // that isMe and other comparisons use.
        LOCAL_PLAYER = new BasePlayer(session.method_1673().replace("-", ""), session.method_1676());

        // The socket is connected only after LOCAL_PLAYER is set.
        SocketInstance.getInstance().connect();
    }

    public static class MatchArgument {
        /**
         * Fixed at 24; nothing in the class changes it.
         */
        private final int decayHours = 24;

        public int getDecayHours() {
            return decayHours;
        }
    }
}
