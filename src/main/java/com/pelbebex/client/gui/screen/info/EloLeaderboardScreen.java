/*
 * Fetches the leaderboard on a worker thread, with an empty country parameter meaning all
 * countries. Once it arrives, the list is drawn as rows of rank, nickname and Elo. The loader
 * callback stores the list in a volatile field, and the page-0 pre-renderer reads that field every
 * frame.
 */
package com.pelbebex.client.gui.screen.info;

import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.info.player.BasePlayer;
import com.pelbebex.client.info.player.PlayerCountry;
import net.minecraft.class_2588;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import java.util.List;

/**
 * The players of a country (of all countries for none), highest Elo first.
 */
public class EloLeaderboardScreen extends RankedScreen {

    /**
     * Null until the load finishes. It is volatile because the worker thread writes it and the
     * render thread reads it.
     */
    private volatile List<BasePlayer> players = null;

    public EloLeaderboardScreen(class_437 parent, PlayerCountry country) {
        super(parent, country == null ? new class_2588("projectelo.text.leaderboard") : new class_2588("projectelo.text.leaderboard").method_27693(": " + country.getLocaleName()));
        // Loading starts in the constructor rather than in init, so re-running init on a resize
        // does not fetch again.
        this.loadList("leaderboard?country=" + (country == null ? "" : country.getCode()), BasePlayer.class, list -> players = list);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.addBackButton();
        this.getPagination().setPreRenderPage(0, this::renderPlayers);
    }

    private void renderPlayers(class_4587 matrices, int mouseX, int mouseY, float delta) {
        if (!this.renderListFrame(matrices, players)) return;
        // Rows are 12 px apart starting at y 30 and stop 30 px above the bottom. In a 240 px high
        // window, rows run up to y 198, which gives 15 rows.
        for (int i = 0; i < players.size() && 30 + i * 12 < this.field_22790 - 30; i++) {
            BasePlayer player = players.get(i);
            method_25303(matrices, this.field_22793, "#" + player.getEloRank() + "  " + player.getNickname(), 20, 30 + i * 12, 0xFFFFFF);
            // The Elo is drawn at mid-screen. hideRank is true because the row already shows the
            // rank.
            BasePlayer.renderEloText(matrices, this.field_22789 / 2, 30 + i * 12, player.getEloRate(), player.getEloRank(), true);
        }
    }
}
