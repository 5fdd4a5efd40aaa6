// Stands in for the game's server: its HTTP API, OAuth landing page and WebSocket, on one loopback port.
package gameserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

public class GameServer {
    static final String[] FILES = {"steve", "alex", "jeb"};
    static final Pattern UPGRADE = Pattern.compile("(?im)^upgrade:\\s*websocket");
    final long t0 = System.currentTimeMillis() / 1000;
    final List<JsonObject> players = new ArrayList<>(), matches = new ArrayList<>();
    final Map<String, String[]> keys = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    ServerSocket front;
    HttpServer http;
    Ws ws;

    public static void main(String[] args) throws Exception {
        String a = System.getProperty("pelbebex.server", "127.0.0.1:8787");
        int i = a.lastIndexOf(':');
        start(a.substring(0, i), Integer.parseInt(a.substring(i + 1)));
        System.out.println("game server on " + a);
    }

    public static GameServer start(String host, int port) throws Exception {
        GameServer g = new GameServer();
        for (String f : FILES) {
            JsonObject p = read(f).getAsJsonObject(), ts = p.getAsJsonObject("timestamp"), ac = p.getAsJsonObject("achievements");
            for (String k : new String[]{"firstOnline", "lastOnline", "nextDecay"}) g.abs(ts, k);
            for (JsonElement b : ac.getAsJsonArray("display")) g.abs(b.getAsJsonObject(), "date");
            for (JsonElement b : ac.getAsJsonArray("total")) g.abs(b.getAsJsonObject(), "date");
            for (JsonElement m : p.getAsJsonArray("messages")) g.abs(m.getAsJsonObject(), "until");
            g.players.add(p);
        }
        for (JsonElement m : read("matches").getAsJsonArray()) g.matches.add(g.abs(m.getAsJsonObject(), "date"));
        g.matches.sort(Comparator.comparingLong(m -> -m.get("date").getAsLong()));
        g.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        g.http.createContext("/", g::http);
        g.http.start();
        g.ws = g.new Ws();
        g.ws.start();
        g.ws.started.await();
        g.front = new ServerSocket(port, 50, InetAddress.getByName(host));
        new Thread(g::accept).start();
        return g;
    }

    public void stop() {
        try {
            front.close();
            http.stop(0);
            ws.stop(1000);
        } catch (Exception ignored) {
        }
    }

    static JsonElement read(String f) {
        return new JsonParser().parse(new InputStreamReader(GameServer.class.getResourceAsStream(f + ".json"), StandardCharsets.UTF_8));
    }

    // Data times are seconds relative to the start; -1 (permanent) stays.
    JsonObject abs(JsonObject o, String k) {
        if (o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsLong() != -1) o.addProperty(k, t0 + o.get(k).getAsLong());
        return o;
    }

    void accept() {
        try {
            while (true) {
                Socket c = front.accept();
                new Thread(() -> splice(c)).start();
            }
        } catch (IOException ignored) {
        }
    }

    // Reads the request head, then joins the connection to the WebSocket server (upgrade) or the HTTP server.
    void splice(Socket c) {
        try {
            InputStream in = new BufferedInputStream(c.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, last = 0;
            while (last != 0x0d0a0d0a && (b = in.read()) >= 0) {
                head.write(b);
                last = last << 8 | b;
            }
            Socket s = new Socket("127.0.0.1", UPGRADE.matcher(head.toString("ISO-8859-1")).find() ? ws.getPort() : http.getAddress().getPort());
            s.getOutputStream().write(head.toByteArray());
            new Thread(() -> pipe(in, s, c)).start();
            pipe(s.getInputStream(), c, s);
        } catch (IOException e) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    static void pipe(InputStream in, Socket to, Socket from) {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) >= 0; ) to.getOutputStream().write(buf, 0, n);
        } catch (Exception ignored) {
        }
        try {
            to.close();
            from.close();
        } catch (IOException ignored) {
        }
    }

    void http(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        String[] r = route(ex.getRequestURI().getPath(), q);
        byte[] b = r[2].getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r[1] + "; charset=utf-8");
        ex.sendResponseHeaders(Integer.parseInt(r[0]), b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static String[] json(JsonElement e) {
        return new String[]{"200", "application/json", e.toString()};
    }

    synchronized String[] route(String path, Map<String, String> q) {
        String[] s = path.split("/");
        if (path.equals("/api/leaderboard")) {
            String c = q.getOrDefault("country", "");
            List<JsonObject> l = new ArrayList<>(players);
            l.sort(Comparator.comparingLong(p -> -p.get("eloRate").getAsLong()));
            JsonArray a = new JsonArray();
            for (JsonObject p : l) {
                if (!c.isEmpty() && !(p.has("country") && c.equalsIgnoreCase(p.get("country").getAsString()))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"uuid", "nickname", "eloRate", "eloRank", "country"}) if (p.has(k)) o.add(k, p.get(k));
                a.add(o);
            }
            return json(a);
        }
        JsonObject p = s.length > 3 ? find(s[3]) : null;
        if (p != null && s[1].equals("api") && s[2].equals("users") && s.length == 4) {
            JsonObject o = p.deepCopy(), c = new JsonObject();
            o.remove("messages");
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("connections").entrySet())
                if (e.getValue().getAsJsonObject().get("visible").getAsBoolean()) c.add(e.getKey(), e.getValue());
            o.add("connections", c);
            return json(o);
        }
        if (p != null && s[1].equals("api") && s[2].equals("users") && s.length == 5 && s[4].equals("matches")) {
            JsonArray a = new JsonArray();
            int n = Integer.parseInt(q.getOrDefault("count", "20"));
            String t = q.get("filter");
            for (JsonObject m : matches) {
                boolean in = false;
                for (JsonElement e : m.getAsJsonArray("players")) in |= e.getAsJsonObject().get("uuid").getAsString().equals(p.get("uuid").getAsString());
                if (in && a.size() < n && (t == null || t.equals(m.get("type").getAsString()))) a.add(m);
            }
            return json(a);
        }
        if (s.length == 3 && s[1].equals("oauth")) {
            String[] k = keys.get(q.get("key"));
            JsonObject u = k != null && k[1].equals(s[2]) ? find(k[0]) : null;
            if (u == null) return new String[]{"400", "text/html", "<html><body>Unknown key</body></html>"};
            keys.remove(q.get("key"));
            String n = u.get("nickname").getAsString().toLowerCase();
            JsonObject c = new JsonObject();
            c.addProperty("id", n + "_" + s[2]);
            c.addProperty("name", n);
            c.addProperty("visible", true);
            u.getAsJsonObject("connections").add(s[2], c);
            JsonArray e = arr("p$complete_oauth", s[2]);
            e.add(c);
            for (WebSocket w : ws.getConnections()) if (k[0].equals(w.getAttachment())) w.send(e.toString());
            return new String[]{"200", "text/html", "<html><body>" + s[2] + " linked, you can close this page</body></html>"};
        }
        return new String[]{"404", "text/plain", "not found"};
    }

    synchronized JsonObject find(String q) {
        for (JsonObject p : players)
            if (p.get("uuid").getAsString().equalsIgnoreCase(q) || p.get("nickname").getAsString().equalsIgnoreCase(q)) return p;
        return null;
    }

    String name(String uuid) {
        JsonObject p = find(uuid);
        return p == null ? "unknown" : p.get("nickname").getAsString();
    }

    static JsonArray arr(String... xs) {
        JsonArray a = new JsonArray();
        for (String x : xs) a.add(x);
        return a;
    }

    String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }

    // One socket event from player uuid; returns the reply to that connection, or null.
    synchronized JsonArray event(String uuid, JsonArray a) {
        String ev = a.get(0).getAsString(), t = a.size() > 1 ? a.get(1).getAsString() : "";
        JsonObject p = find(uuid);
        if (ev.equals("p$create_token")) {
            String k = hex(8);
            keys.put(k, new String[]{uuid, t});
            return arr("p$receive_token", t, k);
        }
        if (ev.equals("p$private_key")) return arr("p$private_key", hex(16));
        if (p == null) return null;
        JsonObject c = p.getAsJsonObject("connections"), ac = p.getAsJsonObject("achievements");
        switch (ev) {
            case "p$connection_unlink":
                c.remove(t);
                return arr("p$unlink_oauth", t);
            case "p$connection_public":
                if (c.has(t)) c.getAsJsonObject(t).addProperty("visible", a.get(2).getAsBoolean());
                return null;
            case "p$messages":
                JsonArray r = arr("p$messages");
                for (JsonElement m : p.getAsJsonArray("messages"))
                    for (String f : new String[]{"type", "reason", "until"}) r.add(m.getAsJsonObject().get(f));
                return r;
            case "p$country_update":
                if (t.isEmpty()) p.remove("country");
                else p.addProperty("country", t);
                return null;
            case "p$reorder_badge":
                List<JsonElement> o = new ArrayList<>();
                for (JsonElement e : ac.getAsJsonArray("display")) o.add(e);
                for (JsonElement e : ac.getAsJsonArray("total")) o.add(e);
                JsonArray d = new JsonArray(), rest = new JsonArray();
                if (!t.isEmpty()) for (String i : t.split(",")) d.add(o.remove(Integer.parseInt(i.trim())));
                o.sort(Comparator.comparingLong(e -> -e.getAsJsonObject().get("date").getAsLong()));
                o.forEach(rest::add);
                ac.add("display", d);
                ac.add("total", rest);
        }
        return null;
    }

    class Ws extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Ws() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        public void onStart() {
            started.countDown();
        }

        public void onOpen(WebSocket c, ClientHandshake h) {
            c.setAttachment(h.getFieldValue("uuid"));
            System.out.println("socket connected: " + name(c.getAttachment()) + " (" + c.getAttachment() + ")");
        }

        public void onMessage(WebSocket c, String m) {
            String u = c.getAttachment();
            System.out.println(name(u) + ": " + m);
            try {
                JsonArray r = event(u, new JsonParser().parse(m).getAsJsonArray());
                if (r != null) c.send(r.toString());
            } catch (RuntimeException e) {
                System.out.println("bad event: " + e);
            }
        }

        public void onClose(WebSocket c, int code, String reason, boolean remote) {
        }

        public void onError(WebSocket c, Exception e) {
            System.out.println("socket error: " + e);
        }
    }
}
