/*
 * Loads a player's matches in the background and draws one line per match: the date, the opponent,
 * the localized result, the run time and the player's Elo change. Players are matched throughout
 * by their hyphen-free UUID strings.
 */
package com.pelbebex.client.gui.screen.info;

import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.info.match.server.BaseMatchData;
import com.pelbebex.client.info.player.BasePlayer;
import com.pelbebex.client.utils.ClientUtils;
import com.redlimerl.speedrunigt.timer.InGameTimerUtils;
import net.minecraft.class_2588;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import java.util.Date;
import java.util.List;

/**
 * A player's latest matches, newest first.
 */
public class UserMatchListScreen extends RankedScreen {

    private final BasePlayer player;
    /**
     * Null until loaded; volatile because a worker thread writes it and the render thread reads
     * it.
     */
    private volatile List<BaseMatchData> matches = null;

    public UserMatchListScreen(class_437 parent, BasePlayer player) {
        super(parent, new class_2588("projectelo.text.match_list", player.getNickname()));
        this.player = player;
        // count=20 limits the request; the path uses the hyphen-free UUID.
        this.loadList("users/" + player.getUUIDString() + "/matches?count=20", BaseMatchData.class, list -> matches = list);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.addBackButton();
        this.getPagination().setPreRenderPage(0, this::renderMatches);
    }

    private void renderMatches(class_4587 matrices, int mouseX, int mouseY, float delta) {
        if (!this.renderListFrame(matrices, matches)) return;
        // An empty list still reaches the loop, which then draws nothing.
        if (matches.isEmpty()) method_27534(matrices, this.field_22793, new class_2588("projectelo.text.no_matches"), this.field_22789 / 2, this.field_22790 / 2, 0xFFFFFF);
        for (int i = 0; i < matches.size() && 30 + i * 12 < this.field_22790 - 30; i++) {
            BaseMatchData match = matches.get(i);
            String opponent = "-";
            for (BasePlayer matchPlayer : match.getPlayers()) {
                // Any player whose UUID differs counts as the opponent. With several such players
                // the last one is shown; with none, the dash stays.
                if (!matchPlayer.getUUIDString().equals(player.getUUIDString())) opponent = matchPlayer.getNickname();
            }
            String winner = match.getResult().getUUID();
            // A null winner UUID means a draw. The result word picks the translation key, for
            // example projectelo.text.match.win.
            String result = winner == null ? "draw" : winner.equals(player.getUUIDString()) ? "win" : "lose";
            BaseMatchData.EloChange change = match.getEloChange(player.getUUIDString());
            String line = ClientUtils.getDateFormat(new Date(match.getDate()), false) + "  vs " + opponent + "  "
                    + new class_2588("projectelo.text.match." + result).getString() + "  " + InGameTimerUtils.timeToStringFormat(match.getResult().getTime())
                    + (change == null ? "" : "  " + (change.getChange() >= 0 ? "+" : "") + change.getChange());
            method_25303(matrices, this.field_22793, line, 20, 30 + i * 12, 0xFFFFFF);
        }
    }
}
