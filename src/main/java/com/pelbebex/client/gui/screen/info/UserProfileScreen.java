/*
 * Shows a ranked player's profile in a tabbed screen and lets the local player edit their own
 * badges, country and linked accounts. The constructor fetches the profile on a background
 * executor, then the recent match list in a nested task for the Elo chart. The tick builds all tab
 * widgets once the profile field is set. Static socket handlers registered by initListener update
 * linked accounts, copy a private key and fill a shared message list, which the tick copies into
 * the messages widget. Badge drags change the profile's lists in place, and method_25419 sends the
 * new display order to the server.
 */
package com.pelbebex.client.gui.screen.info;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.gui.MessageToast;
import com.pelbebex.client.gui.RankedScreenTexts;
import com.pelbebex.client.gui.screen.CountrySelectScreen;
import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.gui.widget.EloChangeChartWidget;
import com.pelbebex.client.gui.widget.FreeSizeButtonWidget;
import com.pelbebex.client.gui.widget.FreeSizeTexturedButtonWidget;
import com.pelbebex.client.info.match.server.BaseMatchData;
import com.pelbebex.client.info.player.BasePlayer;
import com.pelbebex.client.info.player.PlayerConnections;
import com.pelbebex.client.info.player.PlayerCountry;
import com.pelbebex.client.info.player.StatisticPlayer;
import com.pelbebex.client.info.player.achievement.AchievementManager;
import com.pelbebex.client.info.player.achievement.AchievementWorker;
import com.pelbebex.client.info.player.achievement.PlayerAchievement;
import com.pelbebex.client.info.player.statistic.PlayerAchievements;
import com.pelbebex.client.info.player.statistic.PlayerSeasonResult;
import com.pelbebex.client.info.player.statistic.PlayerStatistics;
import com.pelbebex.client.info.player.statistic.SimplePhaseResult;
import com.pelbebex.client.socket.SocketInstance;
import com.pelbebex.client.utils.ClientUtils;
import com.pelbebex.client.utils.RenderUtils;
import com.pelbebex.client.utils.TextureUtils;
import com.pelbebex.queui.gui.overlay.TooltipOverlay;
import com.pelbebex.queui.gui.widget.QueUIButtonWidget;
import com.pelbebex.queui.gui.widget.QueUICategoryListWidget;
import com.pelbebex.queui.type.AlignmentDirection;
import com.mojang.blaze3d.systems.RenderSystem;
import com.redlimerl.speedrunigt.timer.InGameTimerUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import net.minecraft.class_1074;
import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5250;
import net.minecraft.class_5253;
import net.minecraft.class_5348;

import org.lwjgl.glfw.GLFW;

public class UserProfileScreen extends RankedScreen {

    //---- Images ----//
    public static final class_2960 YOUTUBE_ICON = new class_2960("pelbebex", "textures/gui/youtube_social.png");
    public static final class_2960 TWITCH_ICON = new class_2960("pelbebex", "textures/gui/twitch_social.png");
    public static final class_2960 DISCORD_ICON = new class_2960("pelbebex", "textures/gui/discord_social.png");

    /**
     * Whether the server's message list has arrived, shared by all instances. Each new screen
     * resets it to false, so the first press of its messages tab asks again. The p$messages
     * handler sets it true after refilling the list.
     */
    private static boolean messageLoad = false;
    /**
     * Filled by the p$messages handler and read by the tick. The copy-on-write list lets the tick
     * iterate a snapshot while the handler clears and adds. It is cleared at the start of each
     * refill, so it holds only the latest payload.
     */
    private static final List<QueUICategoryListWidget.Option> messages = new CopyOnWriteArrayList<>();

    /**
     * Identifier used in the users/ API paths and cache keys, with every '-' removed, so the
     * dashed and undashed forms of the same identifier build the same path.
     */
    private final String query;
    /**
     * Set by the fetch task when the users/ call returns null. Render then shows the failure text
     * instead of the loading text.
     */
    private boolean errorOccurred = false;
    /**
     * Stays false until the tick has built the widgets for a loaded profile. method_25426 resets
     * it, so the next tick adds the profile-dependent widgets again.
     */
    private boolean initialized = false;

    /* Profile */
    private StatisticPlayer playerProfile = null;
    /**
     * Created by the match-history task only when more than one match was parsed. It stays null
     * otherwise, and every use checks for that.
     */
    private EloChangeChartWidget chartWidget = null;
    /**
     * Kept as a field so render can reveal the settings and messages tab buttons. Both are created
     * hidden and shown once the profile turns out to be the local player's own.
     */
    private QueUIButtonWidget<?> profileSettingsButton = null;
    private QueUIButtonWidget<?> profileMessagesButton = null;
    /**
     * Recreated by initMessagesTab on each initAllButtons run. The tick copies the shared message
     * list into whichever instance is current.
     */
    private QueUICategoryListWidget messageWidget = null;

    /**
     * Width of the left tab column, a sixth of field_22789, set in method_25426. Almost every x
     * position on the screen is offset by it.
     */
    private int tabWidth = 0;

    /**
     * One-based page of the all-badges grid. initAchievementButtons resets it to 1 and derives
     * achievementMaxPage, clamped to 1..999.
     */
    private int achievementPage = 1;
    private int achievementMaxPage = 0;
    private class_4185 achievementNextButton = null;
    private class_4185 achievementPrevButton = null;

    /**
     * Badge under the mouse in the last drawn frame of the badges tab. renderCurrentTab clears it
     * at the start of each call and the slot loops set it, so the click handler acts on what was
     * drawn under the cursor.
     */
    private PlayerAchievement hoveredAchievement = null;
    /**
     * Badge the local player has picked up. While it is set, the badge is drawn at the cursor and
     * skipped in its slot. The next click either drops it on the hovered slot or, when nothing is
     * hovered, just releases it.
     */
    private PlayerAchievement focusedAchievement = null;
    /**
     * Deep copy of both badge lists, taken at the first drop before any edit. Non-null means the
     * order changed at least once. method_25419 then uses it to encode the new order for the
     * server.
     */
    private PlayerAchievements originalAchievements = null;

    /**
     * Unscaled hit box of the country flag from the last frame that drew one. A click inside it
     * opens the country leaderboard.
     */
    private class_238 flagPosition = null;

    /**
     * The profile loads on the shared executor. Render and tick poll playerProfile and
     * errorOccurred to switch from the loading text to the profile or the failure text.
     */
    public UserProfileScreen(String query, class_437 parent) {
        super(parent, class_2585.field_24366);
        // Reset the shared flag so this screen requests messages afresh the first time its
        // messages tab is opened.
        messageLoad = false;
        this.query = query.replace("-", "");
        PelbeBexClient.THREAD_EXECUTOR.submit(() -> {
            JsonElement userResult = ClientUtils.getApiResponse("users/" + this.query);
            // A null response marks the lookup as failed. playerProfile stays null, so the tick
            // never builds the profile tabs.
            if (userResult == null) {
                errorOccurred = true;
                return;
            }

            //Set profile info
            playerProfile = PelbeBexClient.GSON.fromJson(userResult, StatisticPlayer.class);

            //Load match history
            PelbeBexClient.THREAD_EXECUTOR.submit(() -> {

                //Load latest matches
                JsonElement matchListResult = ClientUtils.getApiResponse("users/" + query.replace("-", "") + "/matches?filter=2&count=100");
                // Without a match list no chart is made, and the profile itself still shows.
                if (matchListResult == null) return;
                JsonArray matchListArray = matchListResult.getAsJsonArray();
                CopyOnWriteArrayList<BaseMatchData> matchDataList = new CopyOnWriteArrayList<>();

                // Only the first 20 entries are parsed; the loop still walks the rest without
                // using them. Each parsed match is inserted at the front, so the list ends
                // reversed: entries e1..e20 reach the chart as e20..e1.
                int size = 0;
                for (JsonElement jsonElement : matchListArray) {
                    if (size++ >= 20) continue;
                    BaseMatchData matchData = PelbeBexClient.GSON.fromJson(jsonElement, BaseMatchData.class);
                    matchDataList.add(0, matchData);
                }

                // A chart needs at least two points, so with zero or one match chartWidget stays
                // null. Its bounds use tabWidth and the sizes as they stand when this task runs.
                if (matchDataList.size() > 1) {
                    chartWidget = new EloChangeChartWidget(this, tabWidth + 10, 100, field_22789 - (tabWidth + 20), field_22790 - 70 - 104, field_22793);
                    chartWidget.updateMatchList(playerProfile.getUUID(), matchDataList);
                }

            });

        });
    }

    /**
     * Registers the static socket handlers. They act on shared client state and on whatever screen
     * is open, not on one instance.
     */
    public static void initListener() {
        // The server replies to a link button's p$create_token with an auth type and a key. The
        // server's /oauth/<type> URL, carrying that key, is passed to
        // class_156.method_668().method_670.
        SocketInstance.on("p$receive_token", payload -> {
            String oauthType = payload.getNextString();
            String oauthKey = payload.getNextString();
            class_156.method_668().method_670(PelbeBexClient.getServerUrl("http") + "/oauth/" + oauthType + "?key=" + oauthKey);
        });
        // Once linking finishes, the connection object from the payload is stored for that auth
        // type and a MessageToast names the service. An auth type outside the four known ones gets
        // no toast.
        SocketInstance.on("p$complete_oauth", payload -> {
            String authType = payload.getNextString();
            PelbeBexClient.PLAYER_CONNECTIONS.setConnection(authType, PelbeBexClient.GSON.fromJson(payload.getNextJsonObject(), PlayerConnections.Connection.class));

            if (Objects.equals(authType, "patreon")) class_310.method_1551().method_1566().method_1999(new MessageToast(class_1074.method_4662("projectelo.toast.linked_third_party", "Patreon")));
            if (Objects.equals(authType, "discord")) class_310.method_1551().method_1566().method_1999(new MessageToast(class_1074.method_4662("projectelo.toast.linked_third_party", "Discord")));
            if (Objects.equals(authType, "twitch")) class_310.method_1551().method_1566().method_1999(new MessageToast(class_1074.method_4662("projectelo.toast.linked_third_party", "Twitch")));
            if (Objects.equals(authType, "youtube")) class_310.method_1551().method_1566().method_1999(new MessageToast(class_1074.method_4662("projectelo.toast.linked_third_party", "Youtube")));

            // GLFW shows the game window again. The rebuild is handed to execute and touches the
            // open screen only if it is a profile screen. It clears field_22791 and reruns
            // initAllButtons, so the settings buttons reflect the updated connections.
            GLFW.glfwShowWindow(class_310.method_1551().method_22683().method_4490());
            class_310.method_1551().execute(() -> {
                if (!(class_310.method_1551().field_1755 instanceof UserProfileScreen)) return;
                ((UserProfileScreen) class_310.method_1551().field_1755).field_22791.clear();
                ((UserProfileScreen) class_310.method_1551().field_1755).initAllButtons();
            });
        });
        // Unlinking stores null for the type. createConnectionButtons then shows the link button
        // again after the same rebuild as for linking.
        SocketInstance.on("p$unlink_oauth", payload -> {
            String authType = payload.getNextString();
            PelbeBexClient.PLAYER_CONNECTIONS.setConnection(authType, null);

            if (Objects.equals(authType, "patreon")) class_310.method_1551().method_1566().method_1999(new MessageToast(class_1074.method_4662("projectelo.toast.unlinked_third_party", "Patreon")));
            if (Objects.equals(authType, "discord")) class_310.method_1551().method_1566().method_1999(new MessageToast(class_1074.method_4662("projectelo.toast.unlinked_third_party", "Discord")));
            if (Objects.equals(authType, "twitch")) class_310.method_1551().method_1566().method_1999(new MessageToast(class_1074.method_4662("projectelo.toast.unlinked_third_party", "Twitch")));
            if (Objects.equals(authType, "youtube")) class_310.method_1551().method_1566().method_1999(new MessageToast(class_1074.method_4662("projectelo.toast.unlinked_third_party", "Youtube")));

            GLFW.glfwShowWindow(class_310.method_1551().method_22683().method_4490());
            class_310.method_1551().execute(() -> {
                if (!(class_310.method_1551().field_1755 instanceof UserProfileScreen)) return;
                ((UserProfileScreen) class_310.method_1551().field_1755).field_22791.clear();
                ((UserProfileScreen) class_310.method_1551().field_1755).initAllButtons();
            });
        });
        // The key string from the payload is passed to field_1774.method_1455, and a toast reports
        // it copied.
        SocketInstance.on("p$private_key", payload -> {
            class_310.method_1551().field_1774.method_1455(payload.getNextString());
            class_310.method_1551().method_1566().method_1999(new MessageToast(class_1074.method_4662("projectelo.toast.copied_private_key")));
        });
        // Replaces the shared list with the payload's entries. Each entry starts with a one-letter
        // tag, followed by its own fields, read in order until the payload runs out.
        SocketInstance.on("p$messages", payload -> {
            messages.clear();
            while (payload.hasNext()) {
                QueUICategoryListWidget.Option option = null;
                switch (payload.getNextString()) {
                    // An 'm' entry carries a reason and a duration in seconds, multiplied by 1000
                    // for the formatter. A duration of -1 replaces the formatted time with the
                    // permanent text. Clicking the entry passes a fixed support URL to method_670.
                    case "m":
                        String reason = payload.getNextString();
                        long banTime = payload.getNextLong();
                        String time = ClientUtils.timeToDurationFormat(banTime * 1000);
                        if (banTime == -1) time = class_1074.method_4662("projectelo.text.permanent");
                        option = new QueUICategoryListWidget.Option(new class_2588("projectelo.text.message.system").method_27692(class_124.field_1054));
                        option.setDescription(class_1074.method_4662("projectelo.text.message.mute") + "\n" +
                                                      class_1074.method_4662("projectelo.text.reason", reason) + "\n" +
                                                      class_1074.method_4662("projectelo.text.until", time) + "\n\n" +
                                                      class_1074.method_4662("projectelo.text.appeal_process")
                        );
                        option.setTooltip(new class_2588("projectelo.tooltip.click_to_open_url"));
                        option.setOnClick(() -> class_156.method_668().method_670("https://support.example/"));
                        break;
                    // A 'q' entry has the same fields as 'm'. An empty reason marks a forfeit
                    // warning: the reason becomes the forfeit warning text, and the entry gets no
                    // appeal line, tooltip or click action.
                    case "q":
                        reason = payload.getNextString();
                        boolean forfeitWarn = reason.isEmpty();
                        if (forfeitWarn) reason = class_1074.method_4662("projectelo.text.forfeit_warning");
                        banTime = payload.getNextLong();
                        time = ClientUtils.timeToDurationFormat(banTime * 1000);
                        if (banTime == -1) time = class_1074.method_4662("projectelo.text.permanent");
                        option = new QueUICategoryListWidget.Option(new class_2588("projectelo.text.message.system").method_27692(class_124.field_1054));
                        option.setDescription(class_1074.method_4662("projectelo.text.message.queue_ban") + "\n" +
                                                      class_1074.method_4662("projectelo.text.reason", reason) + "\n" +
                                                      class_1074.method_4662("projectelo.text.until", time) + (forfeitWarn ? "" :
                                                                                                                "\n\n" + class_1074.method_4662("projectelo.text.appeal_process"))
                        );
                        if (!forfeitWarn) {
                            option.setTooltip(new class_2588("projectelo.tooltip.click_to_open_url"));
                            option.setOnClick(() -> class_156.method_668().method_670("https://support.example/"));
                        }
                        break;
                }
                messages.add(option);
            }
            // Set only after the list is filled, which stops the messages button from requesting
            // again.
            messageLoad = true;
        });
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Clearing initialized makes the next tick run initAllButtons again for a loaded profile,
        // since only the tab buttons are recreated here. For example, a field_22789 of 480 gives
        // tabWidth 80.
        initialized = false;
        tabWidth = field_22789 / 6;
        initTabButtons();

        // The chart survives this call, so it is moved to the new bounds: x tabWidth+10, y 100,
        // width field_22789-(tabWidth+20), height field_22790-174.
        if (chartWidget != null) chartWidget.updatePos(tabWidth + 10, 100, field_22789 - (tabWidth + 20), field_22790 - 70 - 104);
    }

    /**
     * Builds the widgets of every tab. initAchievementButtons and initCurrentTab read
     * playerProfile, so this runs once the profile has loaded. The socket handlers clear
     * field_22791 before calling it.
     */
    public void initAllButtons() {
        initTabButtons();
        initAchievementButtons();
        initMessagesTab();
        initCurrentTab();
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // The profile arrives on another thread. The widgets that depend on it are built on the
        // first tick that sees it set, and only once, until method_25426 clears the flag.
        if (playerProfile != null && !initialized) {
            initAllButtons();
            initialized = true;
        }
        // Messages are filled into a static list by the socket handler. The widget picks them up
        // here, on the client thread, when its count differs, in place of what it showed.
        if (messageWidget != null && messageWidget.getOptions().size() != messages.size()) {
            messageWidget.getOptions().clear();
            messageWidget.getOptions().addAll(messages);
            messageWidget.refreshWidgets();
        }
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // Nothing at all is drawn while field_22787 is null.
        if (field_22787 == null) return;
        this.method_25420(matrices);
        // The settings and messages tab buttons are created hidden. They are revealed here only
        // once the loaded profile is the local player's own.
        if (playerProfile != null && profileSettingsButton != null && playerProfile.isMe()) {
            profileSettingsButton.field_22764 = true;
            profileMessagesButton.field_22764 = true;
        }
        this.renderTabIcons(matrices);

        super.method_25394(matrices, mouseX, mouseY, delta);

        if (playerProfile != null) {

            //------ Player Head ------//
            RenderSystem.pushMatrix();
            // This block draws at triple scale, so positions are in scaled units and the mouse is
            // divided by 3 for hover tests. With tabWidth 80 the head starts at x 30, which is 90
            // on screen.
            RenderSystem.scalef(3.0F, 3.0F, 3.0F);

            int xOffset = (tabWidth / 3) + 4;

            /* Render Head */
            RenderUtils.renderPlayerHead(
                    playerProfile.getUUID(), matrices,
                    xOffset, 5, 8, 8
            );

            // Moves past the 8-unit head plus a 3-unit gap.
            xOffset += 11;

            /* Render Country Flag */
            if (PlayerCountry.renderCountryFlag(playerProfile.getCountry(), matrices, xOffset, 6, 9, 6, this, mouseX / 3, mouseY / 3)) {
                // When a flag is drawn, its box is stored scaled back up by 3 for the click
                // handler, and the nickname moves 11 more units right. With xOffset 41 the box
                // spans x 123 to 150 and y 18 to 36, the flag's 6..12 times three.
                flagPosition = new class_238(xOffset * 3, 18, 0, (xOffset + 9) * 3, 36, 1);
                xOffset += 11;
            }

            /* Render Nickname */
            BasePlayer.renderNickname(matrices, xOffset, 5, playerProfile, this, mouseX / 3, mouseY / 3);

            RenderSystem.popMatrix();

            //------ Player Info ------//
            RenderSystem.pushMatrix();
            // The Elo line draws at 1.5 scale. Dividing tabWidth by 1.5 keeps it 6 scaled units
            // past the tab column.
            RenderSystem.scalef(1.5F, 1.5F, 1.0F);

            int eloXOffset = (int) ((tabWidth / 1.5F) + 6);
            int eloWidth = BasePlayer.renderEloText(matrices, eloXOffset, 30, playerProfile.getEloRate(), playerProfile.getEloRank(), false);

            // Phase points show only when a season result exists and its points are above zero.
            // The icon sits 8 units after the Elo text, and the number 11 units after the icon's
            // start.
            if (playerProfile.getSeasonResult().getSeasonResult() != null && playerProfile.getSeasonResult().getSeasonResult().getPhasePoint() > 0) {
                TextureUtils.renderPhasePointIcon(matrices, eloXOffset + 8 + eloWidth, 30, 8);
                method_25303(matrices, this.field_22793,
                                        String.valueOf(playerProfile.getSeasonResult().getSeasonResult().getPhasePoint()),
                                        eloXOffset + 19 + eloWidth, 30, 0xFFFFFF
                );
                int phaseWidth = this.field_22793.method_1727(String.valueOf(playerProfile.getSeasonResult().getSeasonResult().getPhasePoint()));
                // The hover box runs from the icon to the end of the number and 8 units down,
                // tested in the same 1.5-scaled space. Its tooltip lists one line per phase with
                // the points and the rank.
                if (mouseX / 1.5F >= eloXOffset + 8 + eloWidth && mouseY / 1.5F >= 30 && mouseX / 1.5F < eloXOffset + 19 + eloWidth + phaseWidth && mouseY / 1.5F < 38) {
                    List<class_5348> tooltips = Lists.newArrayList();
                    tooltips.add(new class_2588("projectelo.text.phase_points"));
                    for (SimplePhaseResult phaseResult : playerProfile.getSeasonResult().getPhaseResults()) {
                        class_5250 text = new class_2585("- Phase " + phaseResult.getPhase() + ": ");
                        text.method_10852(new class_2585("+" + phaseResult.getPoint()).method_27692(class_124.field_1054));
                        text.method_10852(new class_2585(" (#" + phaseResult.getEloRank() + ")").method_27692(class_124.field_1080));
                        tooltips.add(text);
                    }
                    addOverlay(new TooltipOverlay.Builder()
                                       .setTexts(tooltips)
                                       .build(this));
                }
            }

            RenderSystem.popMatrix();


        } else if (errorOccurred) {
            // The failure and loading texts are centred in the area right of the tab column, at
            // (field_22789+tabWidth)/2.
            method_27534(matrices, this.field_22793, new class_2588("projectelo.text.failed_to_find_profile"), (field_22789 + tabWidth) / 2, field_22790 / 2, 0xFFFFFF);
        } else {
            //Render Loading text
            this.renderLoadingText(matrices, (field_22789 / 2) + 40, (field_22790 / 2) - 10);
            method_27534(matrices, this.field_22793, new class_2588("projectelo.text.loading_server"), (field_22789 + tabWidth) / 2, field_22790 / 2, 0xFFFFFF);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The chart sees every click first, handled or not. The event still reaches the superclass
        // at the end.
        if (playerProfile != null && chartWidget != null) chartWidget.method_25402(mouseX, mouseY, button);
        // Badge editing works only on the local player's own profile. A click on a badge other
        // than the held one either picks it up or drops the held badge onto it. Any other click
        // releases the held badge.
        if (playerProfile != null && playerProfile.isMe()) {
            if (hoveredAchievement != null && !hoveredAchievement.equals(focusedAchievement)) {
                if (focusedAchievement == null) {
                    //Empty slots can't be picked up
                    if (!hoveredAchievement.getID().equals("empty")) focusedAchievement = hoveredAchievement;
                } else {
                    // Snapshots the lists through a JSON round trip before the first edit.
                    // method_25419 can then map the edited order back to the server's original
                    // positions.
                    if (originalAchievements == null) {
                        originalAchievements = PelbeBexClient.GSON.fromJson(PelbeBexClient.GSON.toJson(playerProfile.getAchievements()), PlayerAchievements.class);
                    }

                    List<PlayerAchievement> displayAchieve = playerProfile.getAchievements().getDisplay();
                    List<PlayerAchievement> totalAchieve = playerProfile.getAchievements().getTotal();
                    // A badge counts as on the display row if it is in the display list or its
                    // goal is 1. The empty display-row slots pass 1L where the empty grid slot
                    // passes 0L.
                    boolean focusDisplay = displayAchieve.contains(focusedAchievement) || (focusedAchievement.getGoal() != null && focusedAchievement.getGoal() == 1L);
                    boolean hoverDisplay = displayAchieve.contains(hoveredAchievement) || (hoveredAchievement.getGoal() != null && hoveredAchievement.getGoal() == 1L);

                    // When both are on the display row, they swap places, using indexes taken
                    // before any removal. Holding A and dropping on C in [A,B,C]: remove A gives
                    // [B,C], insert A at 2 gives [B,C,A], remove C gives [B,A], insert C at 0
                    // gives [C,B,A]. Dropping on an empty slot (index -1) moves the held badge to
                    // the end. Two grid badges do not move.
                    if (focusDisplay == hoverDisplay && focusDisplay) {
                        //Change display achieve order
                        int focusIndex = displayAchieve.indexOf(focusedAchievement);
                        int hoverIndex = displayAchieve.indexOf(hoveredAchievement);
                        displayAchieve.remove(focusedAchievement);
                        if (hoverIndex > -1) {
                            displayAchieve.add(hoverIndex, focusedAchievement);
                            displayAchieve.remove(hoveredAchievement);
                            displayAchieve.add(focusIndex, hoveredAchievement);
                        } else {
                            displayAchieve.add(focusedAchievement);
                        }
                    } else if (focusDisplay != hoverDisplay) {
                        //Swap achieves between display and total
                        if (focusDisplay) {
                            // A display badge dropped on the grid goes in before the first grid
                            // entry dated earlier than it, so a newest-first grid stays in date
                            // order. The hovered grid badge takes its old display index. Dropped
                            // on the empty grid slot, which is in neither list, the badge just
                            // leaves the display row.
                            int focusIndex = displayAchieve.indexOf(focusedAchievement);
                            displayAchieve.remove(focusedAchievement);
                            int totalIndex;
                            for (totalIndex = 0; totalIndex < totalAchieve.size(); totalIndex++) {
                                if (totalAchieve.get(totalIndex).getDate().before(focusedAchievement.getDate())) break;
                            }
                            totalAchieve.add(totalIndex, focusedAchievement);
                            //move hovered achieve data into "display achieve"
                            if (totalAchieve.contains(hoveredAchievement)) {
                                totalAchieve.remove(hoveredAchievement);
                                displayAchieve.add(focusIndex, hoveredAchievement);
                            }
                        } else { //(hoverDisplay)
                            // A grid badge dropped on the display row goes in just before the
                            // hovered badge, or at the end for an empty slot. The hovered badge it
                            // displaced returns to the grid at its date position.
                            int hoverIndex = displayAchieve.indexOf(hoveredAchievement);
                            totalAchieve.remove(focusedAchievement);
                            if (hoverIndex > -1) {
                                displayAchieve.add(hoverIndex, focusedAchievement);
                            } else {
                                displayAchieve.add(focusedAchievement);
                            }
                            if (displayAchieve.contains(hoveredAchievement)) {
                                int totalIndex;
                                for (totalIndex = 0; totalIndex < totalAchieve.size(); totalIndex++) {
                                    if (totalAchieve.get(totalIndex).getDate().before(hoveredAchievement.getDate())) break;
                                }
                                displayAchieve.remove(hoveredAchievement);
                                totalAchieve.add(totalIndex, hoveredAchievement);
                            }
                        }
                    }
                    // Each drop releases the held badge, whether or not anything moved.
                    focusedAchievement = null;
                }
            } else {
                focusedAchievement = null;
            }
        }
        // flagPosition is in unscaled coordinates, so the raw mouse position is tested. Its z
        // range of 0..1 contains the 0 passed here.
        if (playerProfile != null && flagPosition != null && flagPosition.method_1008(mouseX, mouseY, 0)) {
            ClientUtils.playSound(class_3417.field_15015, 1F, 0.25F);
            this.openScreen(new EloLeaderboardScreen(this, playerProfile.getCountry()));
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        // Runs only after at least one drop. Each display badge is sent as its index in the
        // original display-then-total list, then removed from that list, so later indexes count
        // only the entries left. Original [A,B] and [C,D] give A,B,C,D; a new display [C,A] yields
        // 2, then A at 0 in [A,B,D], sent as "2,0".
        if (originalAchievements != null) {

            List<PlayerAchievement> original = Lists.newArrayList();
            original.addAll(originalAchievements.getDisplay());
            original.addAll(originalAchievements.getTotal());

            StringBuilder result = new StringBuilder();
            for (PlayerAchievement achievement : playerProfile.getAchievements().getDisplay()) {
                if (result.length() > 0) result.append(",");
                result.append(original.indexOf(achievement));
                original.remove(achievement);
            }
            SocketInstance.getInstance().emit("p$reorder_badge", result);
            // Drops the cached users/ response so a reopened profile is fetched with the new
            // order.
            ClientUtils.deleteApiResponseCache("users/" + query);
        }
        super.method_25419();
    }

    /**
     * Page indexes: 0 general, 1 stats, 2 matches, 4 badges, 3 settings, 5 messages. The first
     * four buttons are 39 tall and stacked from y 0; the last two are 26 tall from y 156. The x of
     * -3 pushes the left edge past the screen edge.
     */
    private void initTabButtons() {
        //Main tab
        FreeSizeButtonWidget generalButton = new FreeSizeButtonWidget(-3, 0, tabWidth, 39, class_2585.field_24366, (button) -> getPagination().setPage(0));
        getPagination().setPageSelectButton(0, generalButton);

        //Stats tab
        FreeSizeButtonWidget statsButton = new FreeSizeButtonWidget(-3, 39, tabWidth, 39, class_2585.field_24366, (button) -> getPagination().setPage(1));
        getPagination().setPageSelectButton(1, statsButton);

        //Matches tab
        FreeSizeButtonWidget matchesButton = new FreeSizeButtonWidget(-3, 39 * 2, tabWidth, 39, class_2585.field_24366, (button) -> {
            // The matches button opens its own screen instead of switching page. It uses the local
            // player object when the query equals the local UUID string, otherwise the loaded
            // profile. While the profile is still null it does nothing.
            BasePlayer targetProfile = query.equals(PelbeBexClient.LOCAL_PLAYER.getUUIDString()) ? PelbeBexClient.LOCAL_PLAYER : playerProfile;
            if (targetProfile != null) this.openScreen(new UserMatchListScreen(this, targetProfile));
        });
        getPagination().setPageSelectButton(2, matchesButton);

        //Achievement tab
        FreeSizeButtonWidget achievementButton = new FreeSizeButtonWidget(-3, 39 * 3, tabWidth, 39, class_2585.field_24366, (button) -> getPagination().setPage(4));
        getPagination().setPageSelectButton(4, achievementButton);

        //Settings tab
        this.profileSettingsButton = new QueUIButtonWidget(-3, 156, tabWidth, 26)
                .setText(new class_2588("projectelo.button.settings"))
                .setIconTextAlignment(AlignmentDirection.LEFT, AlignmentDirection.CENTER)
                .setIconDimension(16, 16)
                .setIconRenderer((button, matrices, mouseX, mouseY, rawX, rawY) -> {
                    this.getClient().method_1480().method_4010(new class_1799(class_1802.field_8220), rawX, rawY);
                })
                .setOnPress(button -> getPagination().setPage(3));
        // Stays hidden until render sees an own profile.
        profileSettingsButton.field_22764 = false;
        getPagination().setPageSelectButton(3, profileSettingsButton);

        //Messages tab
        this.profileMessagesButton = new QueUIButtonWidget(-3, 182, tabWidth, 26)
                .setText(new class_2588("projectelo.button.messages"))
                .setIconTextAlignment(AlignmentDirection.LEFT, AlignmentDirection.CENTER)
                .setIconDimension(16, 16)
                .setIconRenderer((button, matrices, mouseX, mouseY, rawX, rawY) -> {
                    this.getClient().method_1531().method_22813(TextureUtils.DEFAULT_GUI_TEXTURE);
                    method_25290(matrices, 0, 0, 96.0F, 0.0F, 16, 16, 128, 128);
                })
                .setOnPress(button -> {
                    getPagination().setPage(5);
                    // The list is requested only while messageLoad is false, so repeat presses
                    // after the handler has answered send nothing.
                    if (!messageLoad) SocketInstance.getInstance().emit("p$messages");
                });
        profileMessagesButton.field_22764 = false;
        getPagination().setPageSelectButton(5, profileMessagesButton);

        //Back button
        method_25411(new FreeSizeButtonWidget(-3, field_22790 - 26, tabWidth, 26, RankedScreenTexts.BACK.text(), (button) -> method_25419()));
    }

    /**
     * Each tab's icon is drawn through method_4010 at 1.2 scale, so x width/2.4-11 lands near the
     * button's middle and y (top+5)/1.2 lands 5 below its top on screen. For width 80 and top 39,
     * the scaled x is 22 and y is 36. Labels are centred 25 below each top, and tabs 1, 2 and 4
     * shift 1 left first.
     */
    private void renderTabIcons(class_4587 matrixStack) {
        if (field_22787 == null) return;
        class_339 targetButton;

        targetButton = getPagination().getPageSelectButton(0);
        RenderSystem.pushMatrix();
        RenderSystem.scalef(1.2F, 1.2F, 1.0F);
        field_22787.method_1480().method_4010(new class_1799(class_1802.field_8367), (int) ((targetButton.method_25368() / 2.4) - 11), (int) ((targetButton.field_22761 + 5) / 1.2F));
        RenderSystem.popMatrix();
        this.drawCenteredTextWithShadow(matrixStack, this.field_22793, RankedScreenTexts.GENERAL.text(), targetButton.method_25368() / 2 - 3, targetButton.field_22761 + 25, 16777215);

        targetButton = getPagination().getPageSelectButton(1);
        RenderSystem.pushMatrix();
        RenderSystem.translatef(-1.0F, 0.0F, 0.0F);
        RenderSystem.scalef(1.2F, 1.2F, 1.0F);
        field_22787.method_1480().method_4010(new class_1799(class_1802.field_8251), (int) ((targetButton.method_25368() / 2.4) - 11), (int) ((targetButton.field_22761 + 5) / 1.2F));
        RenderSystem.popMatrix();
        this.drawCenteredTextWithShadow(matrixStack, this.field_22793, RankedScreenTexts.STATS.text(), targetButton.method_25368() / 2 - 3, targetButton.field_22761 + 25, 16777215);

        targetButton = getPagination().getPageSelectButton(2);
        RenderSystem.pushMatrix();
        RenderSystem.translatef(-1.0F, 0.0F, 0.0F);
        RenderSystem.scalef(1.2F, 1.2F, 1.0F);
        field_22787.method_1480().method_4010(new class_1799(class_1802.field_8674), (int) ((targetButton.method_25368() / 2.4) - 11), (int) ((targetButton.field_22761 + 5) / 1.2F));
        RenderSystem.popMatrix();
        this.drawCenteredTextWithShadow(matrixStack, this.field_22793, new class_2588("projectelo.text.profile.matches"), targetButton.method_25368() / 2 - 3, targetButton.field_22761 + 25, 16777215);

        targetButton = getPagination().getPageSelectButton(4);
        RenderSystem.pushMatrix();
        RenderSystem.translatef(-1.0F, 0.0F, 0.0F);
        RenderSystem.scalef(1.2F, 1.2F, 1.0F);
        field_22787.method_1480().method_4010(new class_1799(class_1802.field_8137), (int) ((targetButton.method_25368() / 2.4) - 11), (int) ((targetButton.field_22761 + 5) / 1.2F));
        RenderSystem.popMatrix();
        this.drawCenteredTextWithShadow(matrixStack, this.field_22793, new class_2588("projectelo.text.achievement"), targetButton.method_25368() / 2 - 3, targetButton.field_22761 + 25, 16777215);
    }

    /**
     * Adds the social buttons for page 0 and the settings buttons for page 3, then wires the
     * per-page drawing. Without a profile it adds nothing.
     */
    private void initCurrentTab() {
        if (playerProfile == null) return;
        // Social buttons are right-aligned from x field_22789-30, each 24 further left per button
        // placed before it, in the order Twitch, YouTube, Discord. With only Twitch and Discord
        // linked, Twitch sits at field_22789-30 and Discord at field_22789-54.
        int connections = 0;
        if (playerProfile.getConnections().containsKey("twitch")) {
            getPagination().addElement(0, new FreeSizeTexturedButtonWidget(
                    field_22789 - 30, 62, 20, 20, 0, 0, 64, 64,
                    TWITCH_ICON, 64, 64,
                    (button) -> class_156.method_668().method_670("https://www.twitch.tv/" + playerProfile.getConnections().get("twitch").getId()),
                    (button, matrices, mouseX, mouseY) -> this.method_25417(
                            matrices,
                            Lists.newArrayList(class_2561.method_30163("Twitch: " + playerProfile.getConnections().get("twitch").getName()), new class_2588("projectelo.tooltip.click_to_open_url")),
                            mouseX, mouseY))
            );
            connections++;
        }
        if (playerProfile.getConnections().containsKey("youtube")) {
            getPagination().addElement(0, new FreeSizeTexturedButtonWidget(
                    field_22789 - 30 - (connections * 24), 62, 20, 20, 0, 0, 64, 64,
                    YOUTUBE_ICON, 64, 64,
                    (button) -> class_156.method_668().method_670("https://www.youtube.com/channel/" + playerProfile.getConnections().get("youtube").getId()),
                    (button, matrices, mouseX, mouseY) -> this.method_25417(
                            matrices,
                            Lists.newArrayList(class_2561.method_30163("YouTube: " + playerProfile.getConnections().get("youtube").getName()), new class_2588("projectelo.tooltip.click_to_open_url")),
                            mouseX, mouseY))
            );
            connections++;
        }
        if (playerProfile.getConnections().containsKey("discord")) {
            FreeSizeTexturedButtonWidget discordButton = new FreeSizeTexturedButtonWidget(
                    field_22789 - 30 - (connections * 24), 62, 20, 20, 0, 0, 64, 64,
                    DISCORD_ICON, 64, 64,
                    (button) -> {},
                    (button, matrices, mouseX, mouseY) -> this.method_25424(
                            matrices,
                            class_2561.method_30163(playerProfile.getConnections().get("discord").getName()),
                            mouseX, mouseY)
            );
            // The Discord button has an empty press action and field_22763 set false; only its
            // name tooltip is used.
            discordButton.field_22763 = false;
            getPagination().addElement(0, discordButton);
        }

        // Re-evaluated after each pick so the button label shows the new country, or the NONE text
        // when none is set.
        Supplier<class_2561> countryText = () -> new class_2588("projectelo.tooltip.selected_country").method_27693(": ").method_10852(
                playerProfile.getCountry() == null ? RankedScreenTexts.NONE.text() : new class_2585(playerProfile.getCountry().getLocaleName()));

        getPagination().addElement(3, new FreeSizeButtonWidget(
                tabWidth + 10, 62, field_22789 - tabWidth - 30, 20,
                countryText.get(),
                (button) -> getClient().method_1507(new CountrySelectScreen(this, country -> {
                    // Updates the local profile, sends the server the code (an empty string for no
                    // country) and relabels the button.
                    playerProfile.setCountryCode(country == null ? null : country.getCode());
                    SocketInstance.getInstance().emit("p$country_update", country == null ? "" : country.getCode());
                    button.method_25355(countryText.get());
                }))
        ));
        // Settings rows are 24 apart from y 86. Patreon gets no visibility toggle.
        createConnectionButtons("patreon", "Patreon", 86, false);
        createConnectionButtons("discord", "Discord", 110, true);
        createConnectionButtons("twitch", "Twitch", 134, true);
        createConnectionButtons("youtube", "YouTube", 158, true);
        // Centred in the content area between tabWidth+10 and field_22789-20: the area's midpoint
        // minus half of the button's 200 width.
        getPagination().addElement(3, new FreeSizeButtonWidget(
                tabWidth + 10 + ((field_22789 - (tabWidth + 30)) / 2) - 100, 182, 200, 20,
                new class_2588("projectelo.button.generate_private_key"), (button) -> {
            button.field_22763 = false;
            SocketInstance.getInstance().emit("p$private_key");
        }, (button, matrices, mouseX, mouseY) -> addOverlay(new TooltipOverlay.Builder()
                .setText(new class_2588("projectelo.tooltip.generate_api_private_key"))
                .build(this))
        ));

        // Only pages 0, 1, 3 and 4 draw through renderCurrentTab. Page 5 is just the message
        // widget, and page 2 opens a separate screen.
        getPagination().setPreRenderPage(0, (matrices, mouseX, mouseY, delta) -> renderCurrentTab(0, matrices, mouseX, mouseY, delta));
        getPagination().setPreRenderPage(1, (matrices, mouseX, mouseY, delta) -> renderCurrentTab(1, matrices, mouseX, mouseY, delta));
        getPagination().setPreRenderPage(3, (matrices, mouseX, mouseY, delta) -> renderCurrentTab(3, matrices, mouseX, mouseY, delta));
        getPagination().setPreRenderPage(4, (matrices, mouseX, mouseY, delta) -> renderCurrentTab(4, matrices, mouseX, mouseY, delta));
    }

    /**
     * Adds the settings-page buttons for one service at row y. An unlinked service gets a link
     * button at x field_22789-120, which asks the server for a token and sets its own field_22763
     * false. A linked one gets an unlink button in the same spot, plus a 60-wide visibility toggle
     * to its left at field_22789-182 when canPublic is true.
     */
    private void createConnectionButtons(String oauthType, String display, int y, boolean canPublic) {
        if (PelbeBexClient.PLAYER_CONNECTIONS.getConnection(oauthType) == null) {

            getPagination().addElement(3, new class_4185(field_22789 - 100 - 20, y, 100, 20,
                                                                   new class_2588("projectelo.button.link_third_party", display),
                                                                   (button) -> {
                                                                       SocketInstance.getInstance().emit("p$create_token", oauthType);
                                                                       button.field_22763 = false;
                                                                   }
            ));

        } else {
            if (canPublic) {

                Supplier<class_2561> publicTextSupplier = () -> new class_2588("projectelo.button.public_third_party").method_27693(": ").method_10852(
                        PelbeBexClient.PLAYER_CONNECTIONS.getConnection(oauthType).isVisible() ? RankedScreenTexts.ON.text() : RankedScreenTexts.OFF.text());

                getPagination().addElement(3, new class_4185(field_22789 - 122 - 60, y, 60, 20,
                                                                       publicTextSupplier.get(),
                                                                       (button) -> {
                                                                           // Flips the visibility on the stored connection and
                                                                           // reports the new value to the server. It then
                                                                           // relabels from the supplier and drops the cached
                                                                           // users/ response, so the next fetch reflects the
                                                                           // change.
                                                                           boolean isVisible = PelbeBexClient.PLAYER_CONNECTIONS.getConnection(oauthType).isVisible();
                                                                           PelbeBexClient.PLAYER_CONNECTIONS.getConnection(oauthType).setVisible(!isVisible);
                                                                           SocketInstance.getInstance().emit("p$connection_public", oauthType, !isVisible);
                                                                           button.method_25355(publicTextSupplier.get());
                                                                           ClientUtils.deleteApiResponseCache("users/" + query);
                                                                       },
                                                                       (button, matrices, mouseX, mouseY) -> this.method_25417(
                                                                               matrices,
                                                                               this.field_22793.method_1728(new class_2588("projectelo.button.public_third_party.description", display), field_22789 / 2),
                                                                               mouseX, mouseY
                                                                       )
                ));
            }

            getPagination().addElement(3, new class_4185(field_22789 - 100 - 20, y, 100, 20,
                                                                   new class_2588("projectelo.button.unlink_third_party", display),
                                                                   (button) -> {
                                                                       // The result arrives through the p$unlink_oauth
                                                                       // handler, which rebuilds these buttons.
                                                                       SocketInstance.getInstance().emit("p$connection_unlink", oauthType);
                                                                       button.field_22763 = false;
                                                                   }
            ));
        }
    }

    /**
     * Counts the columns that fit between tabWidth+60 and field_22789-60 at 36 per badge, rounded
     * down. With field_22789 480 and tabWidth 80: (420-140)/36 = 7.
     */
    private int getAchievementColumnPerPage() {
        int minX = tabWidth + 60, maxX = field_22789 - 60;
        return (maxX - minX) / 36;
    }

    /**
     * Counts the rows that fit between y 134 and field_22790-38 at 34 per badge, rounded down.
     * With field_22790 270: (232-134)/34 = 2.
     */
    private int getAchievementRowPerPage() {
        int minY = 134, maxY = field_22790 - 38;
        return (maxY - minY) / 34;
    }

    /**
     * Resets to the first page. The page count is the grid size over one page's capacity, rounded
     * up and clamped to 1..999. With 30 badges, 7 columns and 2 rows: ceil(30/14) = 3. With no
     * badges the count is 1.
     */
    private void initAchievementButtons() {
        achievementPage = 1;
        achievementMaxPage = class_3532.method_15340(class_3532.method_15386(playerProfile.getAchievements().getTotal().size() / ((float) (getAchievementColumnPerPage() * getAchievementRowPerPage()))), 1, 999);

        // Sets field_22763 on each arrow to whether a step that way stays within
        // 1..achievementMaxPage. It runs after every step and once at the end of setup.
        Runnable pageUpdate = () -> {
            achievementPrevButton.field_22763 = achievementPage > 1;
            achievementNextButton.field_22763 = achievementPage < achievementMaxPage;
        };

        // Both arrows sit at y 122+(field_22790-182)/2, roughly the vertical middle of the grid
        // panel that spans y 124 to field_22790-20.
        achievementPrevButton = new FreeSizeButtonWidget(tabWidth + 30, 122 + ((field_22790 - 182) / 2), 20, 40, class_2561.method_30163("<"), (buttonWidget) -> {
            achievementPage--;
            pageUpdate.run();
        });
        getPagination().addElement(4, achievementPrevButton);

        achievementNextButton = new FreeSizeButtonWidget(field_22789 - 50, 122 + ((field_22790 - 182) / 2), 20, 40, class_2561.method_30163(">"), (buttonWidget) -> {
            achievementPage++;
            pageUpdate.run();
        });
        getPagination().addElement(4, achievementNextButton);

        pageUpdate.run();
    }

    /**
     * The list fills the content area right of the tabs, from y 60 to field_22790-8. It starts
     * empty until the tick copies in the shared messages.
     */
    private void initMessagesTab() {
        this.messageWidget = new QueUICategoryListWidget(this, tabWidth + 4, 60, field_22789 - tabWidth - 12, field_22790 - 68, 10, 0);
        getPagination().addElement(5, messageWidget);
    }

    private void renderCurrentTab(int page, class_4587 matrices, int mouseX, int mouseY, float delta) {
        // Cleared on every call, so a badge hovered in an earlier frame is not picked up by a
        // later click.
        hoveredAchievement = null;
        if (playerProfile == null) return;
        if (page == 0) {
            //Render first seen date
            class_5250 createdTimeText = new class_2588("projectelo.text.profile.created_time").method_27693(" : ")
                                                  .method_10852(new class_2585(
                                                          ClientUtils.timeToDurationFormat(playerProfile.getTimestamp().getFirstOnline())
                                                  ).method_27692(class_124.field_1056));
            method_27535(matrices, this.field_22793, createdTimeText, tabWidth + 10, 66, 16777215);

            class_5250 latestTimeText = new class_2588("projectelo.text.profile.latest_time").method_27693(" : ")
                                                 .method_10852(new class_2585(
                                                         ClientUtils.timeToDurationFormat(playerProfile.getTimestamp().getLastOnline())
                                                 ).method_27692(class_124.field_1056));
            method_27535(matrices, this.field_22793, latestTimeText, tabWidth + 10, 76, 16777215);

            // A missing best time counts as 0, which shows '-'.
            long playerPB = Optional.ofNullable(playerProfile.getTotalStatistics().getBestTime()).map(PlayerStatistics.Element::getRanked).orElse(0L);
            class_5250 bestTimeText = new class_2588("projectelo.text.profile.best_record_time").method_27693(" : ")
                                               .method_10852(new class_2585(
                                                       playerPB == 0 ? "-" : InGameTimerUtils.timeToStringFormat(playerPB)
                                               ).method_27692(class_124.field_1056));
            method_27535(matrices, this.field_22793, bestTimeText, tabWidth + 10, 86, 16777215);

            // The decay line appears only when a next-decay time is set. It is right-aligned to
            // field_22789-10, and its tooltip fires inside the text's box, 9 pixels tall.
            if (playerProfile.getTimestamp().getNextDecay() != null) {
                int decayTextX = this.field_22789 - 10;
                int decayTextY = 86;
                class_5250 decayTimeText = new class_2588("projectelo.text.profile.decay_timer").method_27693(" : ")
                                                    .method_10852(new class_2585(
                                                            ClientUtils.timeToHourDurationFormat(playerProfile.getTimestamp().getNextDecay()) + "/" + PelbeBexClient.MATCH_ARGUMENT.getDecayHours() + "h"
                                                    ).method_27692(class_124.field_1056));
                method_27535(matrices, this.field_22793, decayTimeText, decayTextX - this.field_22793.method_27525(decayTimeText), decayTextY, 16777215);
                if (decayTextX - this.field_22793.method_27525(decayTimeText) <= mouseX && decayTextX > mouseX && decayTextY <= mouseY && decayTextY + 9 > mouseY) {
                    addOverlay(new TooltipOverlay.Builder()
                                       .setTexts(Lists.newArrayList(
                                               new class_2588("projectelo.text.next_decay_at").method_10852(new class_2585(": " + ClientUtils.getDateFormat(new Date(playerProfile.getTimestamp().getNextDecay()), false))),
                                               new class_2588("projectelo.text.decay_timer_add").method_27692(class_124.field_1054)
                                       ))
                                       .build(this));
                }
            }

            //Render match chart
            if (chartWidget != null) {
                // The chart is drawn here rather than as a page element, and any tooltip it
                // reports goes through the overlay.
                chartWidget.method_25394(matrices, mouseX, mouseY, delta);
                List<class_5348> chartToolTip = chartWidget.getTargetToolTip();
                if (chartToolTip != null) addOverlay(new TooltipOverlay.Builder()
                                                                  .setTexts(chartToolTip)
                                                                  .build(this));
            }

            //Render achievements
            int achievesSize = playerProfile.getAchievements().getDisplay().size();
            drawCenteredTextWithShadow(
                    matrices, field_22793,
                    new class_2588("projectelo.text.achievement_badges").method_27692(class_124.field_1067),
                    (field_22789 + tabWidth) / 2, field_22790 - 66, 0xFFFFFF
            );
            if (achievesSize == 0) {
                drawCenteredTextWithShadow(matrices, field_22793, RankedScreenTexts.NONE.text().method_27693(" :("), (field_22789 + tabWidth) / 2, field_22790 - 46, 0xFFFFFF);
            }
            Supplier<List<class_5348>> hoverAchievement = null;
            for (int i = 0; i < achievesSize; i++) {
                PlayerAchievement achievement = playerProfile.getAchievements().getDisplay().get(i);
                // Display badges are laid out 34 apart around the content centre c =
                // (field_22789+tabWidth)/2, shifted 16 left for an odd count. Three badges sit at
                // c-50, c-16 and c+18; two sit at c-34 and c.
                int achieveX = ((field_22789 + tabWidth) / 2) - ((achievesSize % 2) * 16) + ((i - (achievesSize / 2)) * 34);
                int achieveY = field_22790 - 52;
                AchievementWorker worker = AchievementManager.getWorker(achievement);
                worker.renderIcon(matrices, achieveX, achieveY, achievement);
                if (worker.isMouseOver(achieveX, achieveY, mouseX, mouseY, 1.0F)) {
                    // Only the last hovered badge's tooltip is kept, and it is drawn after the
                    // loop, on top of all icons.
                    hoverAchievement = () -> worker.getTooltips(achievement);
                }
            }
            if (hoverAchievement != null) this.method_25417(matrices, hoverAchievement.get(), mouseX, mouseY);
        } else if (page == 1) { //stats
            RenderSystem.pushMatrix();
            // The two stats panels are moved down 16 and 32 through the matrix stack, on top of
            // their field_22790/2 offsets.
            RenderSystem.translatef(0.0F, 16.0F, 0.0F);

            //Ranked statistics
            method_25294(matrices, (field_22789 + tabWidth) / 2 - 135, field_22790 / 2 - 56, (field_22789 + tabWidth) / 2 + 138, field_22790 / 2 + 2, class_5253.class_5254.method_27764(100, 0, 0, 0));
            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.profile.ranked_statistics").method_27692(class_124.field_1067), (field_22789 + tabWidth) / 2, (field_22790 / 2) - 50, 0xFFFFFF);
            // Each line shows two values in brackets: all-time then season matches, highest then
            // current win streak, and season highest then lowest Elo ('-' without a season
            // result).
            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.profile.total_played").method_27693(": (").method_10852(new class_2585("").method_10852(new class_2585(String.valueOf(playerProfile.getTotalStatistics().getPlayedMatches().getRanked())).method_27692(class_124.field_1075)).method_27693(" / ").method_10852(new class_2585(String.valueOf(playerProfile.getSeasonStatistics().getPlayedMatches().getRanked())).method_27692(class_124.field_1054))).method_27693(")"), (field_22789 + tabWidth) / 2, (field_22790 / 2) - 38, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.profile.highest_winstreak").method_27693(": (").method_10852(new class_2585("").method_10852(new class_2585(String.valueOf(playerProfile.getTotalStatistics().getHighestWinStreak().getRanked())).method_27692(class_124.field_1075)).method_27693(" / ").method_10852(new class_2585(String.valueOf(playerProfile.getTotalStatistics().getCurrentWinStreak().getRanked())).method_27692(class_124.field_1054))).method_27693(")"), (field_22789 + tabWidth) / 2, (field_22790 / 2) - 26, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.profile.best_elo_rate").method_27693(": (").method_10852(new class_2585("").method_10852(new class_2585(Optional.ofNullable(playerProfile.getSeasonResult()).map(PlayerSeasonResult::getHighestElo).map(String::valueOf).orElse("-")).method_27692(class_124.field_1075)).method_27693(" / ").method_10852(new class_2585(Optional.ofNullable(playerProfile.getSeasonResult()).map(PlayerSeasonResult::getLowestElo).map(String::valueOf).orElse("-")).method_27692(class_124.field_1054))).method_27693(")"), (field_22789 + tabWidth) / 2, (field_22790 / 2) - 14, 0xFFFFFF);

            RenderSystem.popMatrix();

            RenderSystem.pushMatrix();
            RenderSystem.translatef(0.0F, 32.0F, 0.0F);
            ///Record matches
            method_25294(matrices, (field_22789 + tabWidth) / 2 - 135, (field_22790 / 2) - 4, (field_22789 + tabWidth) / 2 + 138, (field_22790 / 2) + 54, class_5253.class_5254.method_27764(100, 0, 0, 0));

            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.profile.player_records").method_27692(class_124.field_1067), (field_22789 + tabWidth) / 2, (field_22790 / 2) + 2, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2585("-"), (field_22789 + tabWidth) / 2 - 82, (field_22790 / 2) + 14, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.matchtype.ranked"), (field_22789 + tabWidth) / 2 - 82, (field_22790 / 2) + 26, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.matchtype.casual"), (field_22789 + tabWidth) / 2 - 82, (field_22790 / 2) + 38, 0xFFFFFF);

            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.profile.matches").method_27692(class_124.field_1073), (field_22789 + tabWidth) / 2 - 22, (field_22790 / 2) + 14, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2585(String.valueOf(playerProfile.getSeasonStatistics().getPlayedMatches().getRanked())).method_27692(class_124.field_1054), (field_22789 + tabWidth) / 2 - 22, (field_22790 / 2) + 26, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2585(String.valueOf(playerProfile.getSeasonStatistics().getPlayedMatches().getCasual())).method_27692(class_124.field_1054), (field_22789 + tabWidth) / 2 - 22, (field_22790 / 2) + 38, 0xFFFFFF);

            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.profile.win").method_27692(class_124.field_1073), (field_22789 + tabWidth) / 2 + 18, (field_22790 / 2) + 14, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2585(String.valueOf(playerProfile.getSeasonStatistics().getWins().getRanked())).method_27692(class_124.field_1060), (field_22789 + tabWidth) / 2 + 18, (field_22790 / 2) + 26, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2585(String.valueOf(playerProfile.getSeasonStatistics().getWins().getCasual())).method_27692(class_124.field_1060), (field_22789 + tabWidth) / 2 + 18, (field_22790 / 2) + 38, 0xFFFFFF);

            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.profile.loss").method_27692(class_124.field_1073), (field_22789 + tabWidth) / 2 + 58, (field_22790 / 2) + 14, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2585(String.valueOf(playerProfile.getSeasonStatistics().getLoses().getRanked())).method_27692(class_124.field_1061), (field_22789 + tabWidth) / 2 + 58, (field_22790 / 2) + 26, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2585(String.valueOf(playerProfile.getSeasonStatistics().getLoses().getCasual())).method_27692(class_124.field_1061), (field_22789 + tabWidth) / 2 + 58, (field_22790 / 2) + 38, 0xFFFFFF);

            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.profile.winrates").method_27692(class_124.field_1073), (field_22789 + tabWidth) / 2 + 98, (field_22790 / 2) + 14, 0xFFFFFF);
            // Win rate is wins over wins plus losses in float, times 100, truncated. 15 wins and 5
            // losses give 75%. With no games it is 0/0, which is NaN, and the int cast turns that
            // into 0%.
            drawCenteredTextWithShadow(matrices, field_22793, new class_2585((int) ((playerProfile.getSeasonStatistics().getWins().getRanked() * 1.0F / (playerProfile.getSeasonStatistics().getWins().getRanked() + playerProfile.getSeasonStatistics().getLoses().getRanked())) * 100) + "%").method_27692(class_124.field_1075), (field_22789 + tabWidth) / 2 + 98, (field_22790 / 2) + 26, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2585((int) ((playerProfile.getSeasonStatistics().getWins().getCasual() * 1.0F / (playerProfile.getSeasonStatistics().getWins().getCasual() + playerProfile.getSeasonStatistics().getLoses().getCasual())) * 100) + "%").method_27692(class_124.field_1075), (field_22789 + tabWidth) / 2 + 98, (field_22790 / 2) + 38, 0xFFFFFF);

            RenderSystem.popMatrix();
        } else if (page == 3) {

            // Each label sits 6 below its row's button y (86, 110, 134, 158) and ends with the
            // masked linked name, or with nothing when the service is unlinked.
            method_27535(matrices, field_22793, new class_2588("projectelo.button.link_third_party", "Patreon").method_27693(getConnectionInfo("patreon")), tabWidth + 10, 92, 0xFFFFFF);
            method_27535(matrices, field_22793, new class_2588("projectelo.button.link_third_party", "Discord").method_27693(getConnectionInfo("discord")), tabWidth + 10, 116, 0xFFFFFF);
            method_27535(matrices, field_22793, new class_2588("projectelo.button.link_third_party", "Twitch").method_27693(getConnectionInfo("twitch")), tabWidth + 10, 140, 0xFFFFFF);
            method_27535(matrices, field_22793, new class_2588("projectelo.button.link_third_party", "YouTube").method_27693(getConnectionInfo("youtube")), tabWidth + 10, 164, 0xFFFFFF);

        } else if (page == 4) {

            //============== Current Achievements ==============//
            method_25294(matrices, tabWidth + 20, 70, field_22789 - 20, 120, class_5253.class_5254.method_27764(100, 0, 0, 0));
            method_25294(matrices, tabWidth + 20, 124, field_22789 - 20, field_22790 - 20, class_5253.class_5254.method_27764(100, 0, 0, 0));

            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.achievement_badges").method_27692(class_124.field_1054), (field_22789 + tabWidth) / 2, 73, 0xFFFFFF);
            drawCenteredTextWithShadow(matrices, field_22793, new class_2588("projectelo.text.all_achievements").method_27693(String.format(" (%s/%s)", achievementPage, achievementMaxPage)), (field_22789 + tabWidth) / 2, field_22790 - 31, 0xFFFFFF);
            if (playerProfile.isMe()) {
                method_27534(matrices, field_22793, new class_2588("projectelo.text.change_achievement_place").method_27692(class_124.field_1075), (field_22789 + tabWidth) / 2, field_22790 - 14, 0xFFFFFF);
            }

            List<PlayerAchievement> displayAchieves = playerProfile.getAchievements().getDisplay();
            // An own profile shows every available display slot, filling unused ones with empty
            // placeholders as drop targets. Another player's profile shows only the badges that
            // are set.
            int achieveSlots = playerProfile.isMe() ? playerProfile.getMaxAchievements() : displayAchieves.size();
            int achieveWidth = achieveSlots * 36 - 4;
            for (int i = 0; i < achieveSlots; i++) {
                PlayerAchievement playerAchievement;
                if (i < displayAchieves.size()) {
                    playerAchievement = displayAchieves.get(i);
                } else {
                    playerAchievement = new PlayerAchievement("empty", 0, new String[0], i, 1L, 0L);
                }
                boolean focused = playerAchievement.equals(focusedAchievement);

                AchievementWorker worker = AchievementManager.getWorker(playerAchievement);
                // The row is centred on the content area, with slots 36 apart; the total width
                // leaves out the last 4-pixel gap. Four slots give a width of 140.
                int achieveX = (field_22789 + tabWidth - achieveWidth) / 2 + i * 36;
                int achieveY = 84;
                // The held badge is neither drawn in its slot nor hoverable, so a drop never
                // targets its own slot.
                if (worker.isMouseOver(achieveX, achieveY, mouseX, mouseY, 1.0F) && !focused) {
                    if (worker == AchievementManager.EMPTY) {
                        addOverlay(new TooltipOverlay.Builder()
                                           .setText(new class_2588("projectelo.text.empty_achievement_place.description"))
                                           .build(this));
                    } else {
                        addOverlay(new TooltipOverlay.Builder()
                                           .setTexts(worker.getTooltips(playerAchievement))
                                           .disableWrap()
                                           .build(this));
                    }
                    hoveredAchievement = playerAchievement;
                }
                if (!focused) worker.renderIcon(matrices, achieveX, achieveY, playerAchievement);
            }

            //============== All Achievements ==============//
            List<PlayerAchievement> allAchieves = playerProfile.getAchievements().getTotal();

            int columnCount = getAchievementColumnPerPage();
            int rowCount = getAchievementRowPerPage();
            int pageCapacity = columnCount * rowCount;
            // paddingX centers the grid inside the margins by splitting the leftover width of the
            // span evenly.
            int paddingX = ((field_22789 - 60) - (tabWidth + 60) - ((columnCount * 36) - 4)) / 2;

            // The loop runs one past the end: index allAchieves.size() is an empty slot, shown
            // only on an own profile, as a grid drop target for display badges. Indexes off the
            // current page are skipped; page 2 with capacity 14 keeps indexes 14..27.
            for (int i = 0; i <= allAchieves.size(); i++) {
                if (i < (achievementPage - 1) * pageCapacity || i >= achievementPage * pageCapacity ||
                    (i == allAchieves.size() && !playerProfile.isMe())) {
                    continue;
                }

                PlayerAchievement playerAchievement;
                if (i < allAchieves.size()) {
                    playerAchievement = allAchieves.get(i);
                } else {
                    playerAchievement = new PlayerAchievement("empty", 0, new String[0], i, 0L, 0L);
                }
                boolean focused = playerAchievement.equals(focusedAchievement);

                AchievementWorker worker = AchievementManager.getWorker(playerAchievement);
                if (worker == null) continue;

                // Gives the position within the page grid. Since the capacity is a whole number of
                // rows, i % columnCount is also the column on the page. With 7 columns and
                // capacity 14, index 17 is column 3, row 0.
                int columnIndex = i % columnCount;
                int rowIndex = (i % pageCapacity) / columnCount;

                int achieveX = tabWidth + 60 + paddingX + columnIndex * 36;
                int achieveY = 134 + rowIndex * 34;
                if (worker.isMouseOver(achieveX, achieveY, mouseX, mouseY, 1.0F) && !focused) {
                    if (worker == AchievementManager.EMPTY) {
                        addOverlay(new TooltipOverlay.Builder()
                                           .setText(new class_2588("projectelo.text.empty_achievement_place.description"))
                                           .build(this));
                    } else {
                        addOverlay(new TooltipOverlay.Builder()
                                           .setTexts(worker.getTooltips(playerAchievement))
                                           .disableWrap()
                                           .build(this));
                    }
                    hoveredAchievement = playerAchievement;
                }
                if (!focused) worker.renderIcon(matrices, achieveX, achieveY, playerAchievement);
            }

            //Achievement dropping
            if (focusedAchievement != null) {
                // The held badge follows the cursor, drawn 16 up and left of the mouse, after the
                // grids so it sits on top.
                AchievementWorker worker = AchievementManager.getWorker(focusedAchievement);
                worker.renderIcon(matrices, mouseX - 16, mouseY - 16, focusedAchievement);
            }
        }
    }

    /**
     * Masks a linked name for the settings labels. The first two characters, the last one and
     * every space stay; all others become '*'. A 9-letter name keeps positions 0, 1 and 8 with six
     * stars between, and a name of three or fewer characters shows in full. With no connection or
     * no name it returns empty text.
     */
    private String getConnectionInfo(String type) {
        PlayerConnections.Connection connection = PelbeBexClient.PLAYER_CONNECTIONS.getConnection(type);
        if (connection == null || connection.getName() == null) return "";

        StringBuilder censored = new StringBuilder();
        String name = connection.getName();
        for (int i = 0; i < name.length(); i++) {
            if (i < 2 || i > name.length() - 2 || name.charAt(i) == ' ') {
                censored.append(name.charAt(i));
            } else {
                censored.append("*");
            }
        }

        return " (" + censored + ")";
    }

}
