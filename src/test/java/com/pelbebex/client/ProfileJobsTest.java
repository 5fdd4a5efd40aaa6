/*
 * Runs the profile screen end to end. start finds a free port, puts it in the pelbebex.server
 * property, starts the game server and then the client as the session player, and waits once. Each
 * job drives the client with text commands such as profile, render, click, tick, wait, close and
 * size, and checks the text each returns. run joins the outputs of several commands, await repeats
 * ticks and renders until a text appears, open loads a profile and waits for its header, and
 * profile fetches the server's record after clearing the API cache for that path.
 */
package com.pelbebex.client;

import com.google.gson.JsonObject;
import com.pelbebex.client.socket.SocketInstance;
import com.pelbebex.client.utils.ClientUtils;
import gameserver.GameServer;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Each job of the profile screen, driven through the host's commands against the game's server
 * stand-in, as a player would. The server's state carries over, so the tests run in name order.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
public class ProfileJobsTest {

    /**
     * The session player's UUID without dashes; job01 also queries it in dashed form.
     */
    static final String STEVE = "8667ba71b85a4004af54457a9734eed7";
    /**
     * Output of the first wait after startup, which job00 searches for the mod's entrypoint
     * message.
     */
    static String startOutput;

    @BeforeAll
    static void start() throws Exception {
        int port;
        // Port 0 asks the system for a free port, and closing the socket releases it for the
        // server.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Holds the server's address and port, and is set before the client starts.
        System.setProperty("pelbebex.server", "127.0.0.1:" + port);
        GameServer.start("127.0.0.1", port);
        Main.start("--username", "Steve", "--uuid", STEVE);
        startOutput = Main.command("wait 500");
    }

    static String run(String... commands) {
        StringBuilder out = new StringBuilder();
        // Outputs are joined in order, so one check can cover the frames of several commands.
        for (String command : commands) out.append(Main.command(command));
        return out.toString();
    }

    /** Ticks and renders at X Y until the frame shows the text. */
    static String await(String expected, String at) {
        String out = "";
        // At most 50 rounds of about 100 ms each, so a text has roughly 5 s to appear.
        for (int i = 0; i < 50 && !out.contains(expected); i++) out = run("wait 100", "tick", "render " + at, "render " + at);
        assertTrue(out.contains(expected), expected + " not in:\n" + out);
        return out;
    }

    static String open(String query) {
        run("profile " + query);
        return await("Elo", "0 0");
    }

    static JsonObject profile(String query) {
        // The API cache is keyed by path, so without this delete a later call would return the
        // first record fetched.
        ClientUtils.deleteApiResponseCache("users/" + query);
        return ClientUtils.getApiResponse("users/" + query).getAsJsonObject();
    }

    @Test
    void job00_startLoadsTheModAndConnectsAsTheSessionPlayer() {
        assertTrue(startOutput.contains("loaded entrypoint com.pelbebex.client.PelbeBexClient"));
        assertEquals(STEVE, PelbeBexClient.LOCAL_PLAYER.getUUIDString());
        assertTrue(SocketInstance.getInstance().isOpen());
    }

    @Test
    void job01_headerByNicknameAndUuidAndUnknownPlayer() {
        assertTrue(open("Steve").contains("text \"1524 Elo (#7)\""));
        assertTrue(open("8667ba71-b85a-4004-af54-457a9734eed7").contains("text \"Steve\""));
        // Hovering at 225,50 shows one tooltip line per phase, with its points and its rank.
        assertTrue(run("render 225 50", "render 225 50").contains("tooltip \"Phase points\" | \"- Phase 1: +15 (#12)\" | \"- Phase 2: +20 (#9)\""));
        // Alex has no phase points: no tooltip
        open("ec561538f3fd461daff5086b22154bce");
        // The same hover on a profile with no phase points shows no such tooltip.
        assertFalse(run("render 225 50", "render 225 50").contains("Phase points"));
        run("profile Nobody");
        // An unknown name ends in the failure text instead of the header.
        await("Failed to find profile", "0 0");
    }

    @Test
    void job02_generalTab() {
        String out = open(STEVE);
        assertTrue(out.contains("Best time : 9:58.765"));
        // The regex checks only the form n/24h, not a fixed count.
        assertTrue(out.matches("(?s).*Decay : \\d+/24h.*"));
        assertTrue(run("render 400 88", "render 400 88").contains("tooltip \"Next decay at: "));
        assertTrue(run("render 235 140").contains("tooltip \"Elo 1502 (-10)\""));
        assertTrue(run("render 460 70", "click 460 70").contains("open url: https://www.twitch.tv/steve_tv"));
        assertTrue(run("render 410 70").contains("tooltip \"steve\""));
        // Alex: no best time, no decay, no chart (no matches) and no badges
        out = open("Alex");
        // The second player has no best time, no decay and no badges, and no text appears at
        // 92,104.
        assertTrue(out.contains("Best time : -") && out.contains("None :(") && !out.contains("Decay") && !out.contains("\" 92 104"));
    }

    @Test
    void job03_statsTabWinRates() {
        open("Steve");
        // The click at 10,50 switches tabs; the win rate then reads 70% here and 0% for the second
        // player.
        assertTrue(run("render 0 0", "click 10 50", "render 0 0").contains("text \"70%\""));
        open("Alex");
        assertTrue(run("render 0 0", "click 10 50", "render 0 0").contains("text \"0%\""));
    }

    @Test
    void job04_matchesTabOpensTheMatchList() {
        // The own profile's matches open even before the profile has loaded
        run("profile " + STEVE, "click 10 90");
        // The match list is requested before the profile has loaded, and the await confirms that
        // it opens anyway.
        assertTrue(await("vs Jeb", "0 0").contains("screen UserMatchListScreen"));
        // The click at 10,250 goes back to the profile screen.
        assertTrue(run("click 10 250", "render 0 0").contains("screen UserProfileScreen"));
    }

    @Test
    void job05_flagOpensTheCountryLeaderboard() {
        open("Jeb");
        String out = run("render 130 25", "click 130 25");
        // The click plays the button sound first, then the country leaderboard opens.
        assertTrue(out.contains("sound: sound minecraft:ui.button.click"));
        assertTrue(await("Jeb", "0 0").contains("Elo Leaderboard: United Kingdom"));
    }

    @Test
    void job06_settingsAndMessagesOnlyOnTheOwnProfile() {
        assertTrue(open("Steve").contains("button \"Settings\""));
        assertFalse(open("Jeb").contains("button \"Settings\""));
    }

    @Test
    void job07_countryPickAndNone() {
        open("Steve");
        run("render 0 0", "click 10 160", "click 200 70");
        assertTrue(await("Belgium", "0 0").contains("screen CountrySelectScreen"));
        run("click 350 170");
        assertTrue(await("Country: Belgium", "0 0").contains("screen UserProfileScreen"));
        // The country reaches the server after the screen shows it, so the record is polled up to
        // 20 times, 100 ms apart.
        for (int i = 0; i < 20 && !profile("Steve").has("country"); i++) run("wait 100");
        assertEquals("be", profile("Steve").get("country").getAsString());
        // The second pick, at 400,250, is the None entry, which removes the field from the record.
        run("click 200 70", "click 400 250");
        await("Country: None", "0 0");
        run("wait 300");
        assertFalse(profile("Steve").has("country"));
    }

    @Test
    void job08to10_linkToggleAndUnlink() throws Exception {
        open("Steve");
        // The link click's output holds the URL, and the regex cuts it out of the combined text.
        String url = run("render 0 0", "click 10 160", "click 400 116", "wait 500").replaceAll("(?s).*open url: (\\S+).*", "$1");
        HttpURLConnection browser = (HttpURLConnection) new URL(url).openConnection();
        // A 200 answer to this request lets the await below see the linked state.
        assertEquals(200, browser.getResponseCode());
        String out = await("Unlink Discord", "0 0");
        assertTrue(out.contains("window shown") && out.contains("toast \"Linked your Discord account\"") && out.contains("Link Discord (st**e)"));

        // The toggle at 320,116 drops the link from the public record, and the next click adds it
        // back.
        assertTrue(run("click 320 116", "wait 300", "render 0 0").contains("button \"Public: OFF\""));
        assertFalse(profile("Steve").getAsJsonObject("connections").has("discord"));
        assertTrue(run("click 320 116", "wait 300", "render 0 0").contains("button \"Public: ON\""));
        assertTrue(profile("Steve").getAsJsonObject("connections").has("discord"));

        run("click 400 116");
        // After unlinking, the button shows its plain label again at x 360.
        assertTrue(await("Link Discord\" 360", "0 0").contains("toast \"Unlinked your Discord account\""));
    }

    /**
     * In method-name order "job08_" sorts before "job08to10_" because '_' precedes 't', so this
     * job runs before the linking job.
     */
    @Test
    void job08_maskedNames() {
        open("Steve");
        PelbeBexClient.PLAYER_CONNECTIONS.setConnection("patreon", PelbeBexClient.GSON.fromJson("{name: 'Al B', visible: false}", com.pelbebex.client.info.player.PlayerConnections.Connection.class));
        PelbeBexClient.PLAYER_CONNECTIONS.setConnection("youtube", PelbeBexClient.GSON.fromJson("{name: 'abcd efgh', visible: true}", com.pelbebex.client.info.player.PlayerConnections.Connection.class));
        String out = run("render 0 0", "click 10 160", "render 0 0");
        // The injected connections are cleared before the assertion, so a failure does not leave
        // them set for later jobs.
        PelbeBexClient.PLAYER_CONNECTIONS.setConnection("patreon", null);
        PelbeBexClient.PLAYER_CONNECTIONS.setConnection("youtube", null);
        assertTrue(out.contains("Link Patreon (Al B)") && out.contains("Link YouTube (ab** ***h)"), out);
    }

    @Test
    void job11_privateKey() {
        open("Steve");
        run("render 0 0", "click 10 160", "click 250 190");
        String out = await("toast \"Private key copied to the clipboard\"", "0 0");
        assertTrue(out.contains("button \"Generate API Private Key\" 175 182 200x20 inactive"));
        // The clipboard then holds the 32-character key.
        assertEquals(32, class_310.method_1551().field_1774.method_1460().length());
    }

    /**
     * Collects the id of each badge in the named list of an achievements object, in order.
     */
    static List<String> ids(JsonObject badges, String list) {
        List<String> ids = new ArrayList<>();
        badges.getAsJsonArray(list).forEach(badge -> ids.add(badge.getAsJsonObject().get("id").getAsString()));
        return ids;
    }

    @Test
    void job12_badgePagesMovesAndSavedOrder() {
        open("Steve");
        String out = run("render 0 0", "click 10 130", "render 0 0");
        assertTrue(out.contains("All Achievements (1/2)") && out.contains("button \"<\" 110 166 20x40 inactive"), out);
        assertTrue( out.contains("button \"<\" 110 166 20x40 inactive") && out.contains("button \">\" 430 166 20x40 active"));
        out = run("click 440 180", "render 0 0");
        assertTrue(out.contains("(2/2)") && out.contains("button \">\" 430 166 20x40 inactive"));
        // The tooltip comes from AchievementWorker.getTooltips: the name with its level, the
        // description, and a progress line because this badge has a goal.
        assertTrue(run("click 120 180", "render 160 140").contains("tooltip \"Win Streak 1\" | \"Win ranked matches in a row\" | \"Progress: 4 / 10\""));
        // Swap the 1st and 3rd display badges; the 2nd goes to the rest by date for the first of
        // the rest; then the new first of the rest is dropped on an empty slot
        run("render 200 90", "click 200 90", "render 272 90", "click 272 90",
            "render 236 90", "click 236 90", "render 160 140", "click 160 140",
            "render 160 140", "click 160 140", "render 308 90", "click 308 90", "close", "wait 500");
        // Reads the order saved after closing, which the swaps and drops above must have sent to
        // the server.
        JsonObject badges = profile("Steve").getAsJsonObject("achievements");
        assertEquals("[bestTime, highestWinStreak, playedMatches, playtime]", ids(badges, "display").toString());
        assertTrue(ids(badges, "total").toString().startsWith("[seasonResult, foodless, oneshot, classicRun, armorless, highLevel, ironPickless, wins, netherite"));

        // Another player's badges don't move
        open("Jeb");
        // The same clicks on another player's profile must leave the session player's saved order
        // unchanged.
        run("render 0 0", "click 10 130", "render 270 90", "click 270 90", "render 160 140", "click 160 140", "close", "wait 300");
        assertEquals("[bestTime, highestWinStreak, playedMatches, playtime]", ids(profile("Steve").getAsJsonObject("achievements"), "display").toString());
    }

    @Test
    void job13_messages() {
        open("Steve");
        run("render 0 0", "click 10 190");
        String out = await("Until: permanent", "200 80");
        assertTrue(out.contains("Reason: Spam in chat") && out.contains("Reason: Forfeit warning") && out.contains("tooltip \"Click to open the link\""));
        // A text found n times splits into n + 1 pieces, so subtracting 1 counts it.
        assertEquals(2, run("render 0 0").split("Click to appeal").length - 1);
        assertTrue(run("click 200 80").contains("open url: https://support.example/"));
        assertFalse(run("render 200 220", "click 200 220").contains("open url"));
        // A second visit asks nothing more and lists the same three
        assertEquals(3, run("click 10 130", "click 10 190", "wait 300", "tick", "render 0 0").split("System message").length - 1);
        // A later batch with another count replaces the list shown, once
        SocketInstance.getInstance().onMessage("[\"p$messages\",\"q\",\"\",3600]");
        // The injected message has the event p$messages and the arguments "q", "" and 3600; after
        // two ticks only one system message remains.
        assertEquals(1, run("tick", "tick", "render 0 0").split("System message").length - 1);
    }

    @Test
    void job14_resizeAndBack() {
        // Closes screens until none is open, at most 100 times, so the job starts from the game.
        for (int i = 0; i < 100 && !run("close", "render 0 0").contains("screen none"); i++) ;
        open("Steve");
        String out = run("size 600 300", "tick", "render 0 0");
        // Two buttons, at x -3 and y 0 or 39, must appear at the new size.
        assertEquals(2, out.split("button \"\" -3 (0|39) 100x39").length - 1, out);
        assertTrue(run("click 10 290", "render 0 0").contains("screen none"));
        // Returns the window to 480 by 270.
        run("size 480 270");
    }
}
