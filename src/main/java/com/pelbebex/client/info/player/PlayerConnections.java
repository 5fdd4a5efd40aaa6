/*
 * Maps each service type to a Connection, which holds an id, a name and a visibility flag. The map
 * is a ConcurrentHashMap, so the instance can be read and written from more than one thread.
 */
package com.pelbebex.client.info.player;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services linked to a player's account, by type.
 */
public class PlayerConnections {

    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    public Connection getConnection(String type) {
        // Null for a type with no connection.
        return connections.get(type);
    }

    /**
     * A null connection unlinks the type.
     */
    public void setConnection(String type, Connection connection) {
        // ConcurrentHashMap rejects null values, which is why a null connection removes the entry
        // rather than storing it.
        if (connection == null) connections.remove(type);
        else connections.put(type, connection);
    }

    public static class Connection {
        private String id;
        private String name;
        private boolean visible;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
