package com.pelbebex.client.gui.screen.info;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.info.player.BasePlayer;
import com.pelbebex.client.info.player.PlayerCountry;
import com.pelbebex.client.utils.ClientUtils;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import java.util.List;

/**
 * The players of a country (of all countries for none), highest Elo first.
 */
public class EloLeaderboardScreen extends RankedScreen {

    private volatile List<BasePlayer> players = null;
    private volatile boolean errorOccurred = false;

    public EloLeaderboardScreen(class_437 parent, PlayerCountry country) {
        super(parent, country == null ? new class_2588("projectelo.text.leaderboard") : new class_2588("projectelo.text.leaderboard").method_27693(": " + country.getLocaleName()));
        PelbeBexClient.THREAD_EXECUTOR.submit(() -> {
            JsonElement result = ClientUtils.getApiResponse("leaderboard?country=" + (country == null ? "" : country.getCode()));
            if (result == null) {
                errorOccurred = true;
                return;
            }
            List<BasePlayer> list = Lists.newArrayList();
            for (JsonElement element : result.getAsJsonArray()) list.add(PelbeBexClient.GSON.fromJson(element, BasePlayer.class));
            players = list;
        });
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.addBackButton();
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);
        super.method_25394(matrices, mouseX, mouseY, delta);
        this.drawCenteredTextWithShadow(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
        if (players == null) {
            method_27534(matrices, this.field_22793, new class_2588(errorOccurred ? "projectelo.text.failed_to_load" : "projectelo.text.loading_server"), this.field_22789 / 2, this.field_22790 / 2, 0xFFFFFF);
            return;
        }
        for (int i = 0; i < players.size() && 30 + i * 12 < this.field_22790 - 30; i++) {
            BasePlayer player = players.get(i);
            method_25303(matrices, this.field_22793, "#" + player.getEloRank() + "  " + player.getNickname(), 20, 30 + i * 12, 0xFFFFFF);
            BasePlayer.renderEloText(matrices, this.field_22789 / 2, 30 + i * 12, player.getEloRate(), player.getEloRank(), true);
        }
    }
}
