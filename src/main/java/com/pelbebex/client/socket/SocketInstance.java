/*
 * Keeps one WebSocket client to the server and routes its messages. on stores one handler per
 * event name in a shared static map. onMessage reads the first array element as the event name and
 * passes the rest to that handler as a Payload, and emit builds the same array form to send.
 * getInstance creates the client lazily, and its constructor reads the server URL and the local
 * player's UUID, so both must be ready before the first call.
 */
package com.pelbebex.client.socket;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbebex.client.PelbeBexClient;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * The socket to the server, connected as the local player. Each message is a JSON array
 * [event, args...] both ways. Handlers run on the socket's thread.
 */
public class SocketInstance extends WebSocketClient {

    private static final Map<String, Consumer<Payload>> HANDLERS = new ConcurrentHashMap<>();
    private static SocketInstance instance = null;

    public static void on(String event, Consumer<Payload> handler) {
        // A second handler for the same event replaces the first.
        HANDLERS.put(event, handler);
    }

    public static synchronized SocketInstance getInstance() {
        if (instance == null) instance = new SocketInstance();
        return instance;
    }

    private SocketInstance() {
        // The UUID is sent as a "uuid" handshake header. Building the client does not open it,
        // because WebSocketClient connects only when asked to.
        super(URI.create(PelbeBexClient.getServerUrl("ws") + "/socket"), Collections.singletonMap("uuid", PelbeBexClient.LOCAL_PLAYER.getUUIDString()));
    }

    public void emit(String event, Object... args) {
        JsonArray message = new JsonArray();
        message.add(event);
        // GSON turns each argument into a JSON tree, so emit("x", 1, "a") sends ["x",1,"a"].
        for (Object arg : args) message.add(PelbeBexClient.GSON.toJsonTree(arg));
        if (this.isOpen()) this.send(message.toString());
        else System.out.println("[PelbeBex] socket is not connected, dropped " + event);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        System.out.println("[PelbeBex] socket connected");
    }

    @Override
    public void onMessage(String message) {
        JsonArray array = new JsonParser().parse(message).getAsJsonArray();
        Consumer<Payload> handler = HANDLERS.get(array.get(0).getAsString());
        // An event with no handler is ignored. A message that is not a JSON array whose first
        // element is a string throws on the socket's thread.
        if (handler != null) handler.accept(new Payload(array));
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        System.out.println("[PelbeBex] socket closed: " + code + " " + reason);
    }

    @Override
    public void onError(Exception exception) {
        exception.printStackTrace();
    }

    /**
     * The arguments of one message, read in order.
     */
    public static class Payload {
        private final JsonArray array;
        /**
         * Starts at 1 because element 0 is the event name; each getNext call reads one element and
         * moves past it.
         */
        private int index = 1;

        public Payload(JsonArray array) {
            this.array = array;
        }

        public boolean hasNext() {
            return index < array.size();
        }

        public String getNextString() {
            return array.get(index++).getAsString();
        }

        public long getNextLong() {
            return array.get(index++).getAsLong();
        }

        public JsonObject getNextJsonObject() {
            return array.get(index++).getAsJsonObject();
        }
    }
}
