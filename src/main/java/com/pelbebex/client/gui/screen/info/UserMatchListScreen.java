package com.pelbebex.client.gui.screen.info;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.info.match.server.BaseMatchData;
import com.pelbebex.client.info.player.BasePlayer;
import com.pelbebex.client.utils.ClientUtils;
import com.redlimerl.speedrunigt.timer.InGameTimerUtils;
import net.minecraft.class_2585;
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
    private volatile List<BaseMatchData> matches = null;
    private volatile boolean errorOccurred = false;

    public UserMatchListScreen(class_437 parent, BasePlayer player) {
        super(parent, new class_2588("projectelo.text.match_list", player.getNickname()));
        this.player = player;
        PelbeBexClient.THREAD_EXECUTOR.submit(() -> {
            JsonElement result = ClientUtils.getApiResponse("users/" + player.getUUIDString() + "/matches?count=20");
            if (result == null) {
                errorOccurred = true;
                return;
            }
            List<BaseMatchData> list = Lists.newArrayList();
            for (JsonElement element : result.getAsJsonArray()) list.add(PelbeBexClient.GSON.fromJson(element, BaseMatchData.class));
            matches = list;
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
        if (matches == null) {
            method_27534(matrices, this.field_22793, new class_2588(errorOccurred ? "projectelo.text.failed_to_load" : "projectelo.text.loading_server"), this.field_22789 / 2, this.field_22790 / 2, 0xFFFFFF);
            return;
        }
        if (matches.isEmpty()) method_27534(matrices, this.field_22793, new class_2588("projectelo.text.no_matches"), this.field_22789 / 2, this.field_22790 / 2, 0xFFFFFF);
        for (int i = 0; i < matches.size() && 30 + i * 12 < this.field_22790 - 30; i++) {
            BaseMatchData match = matches.get(i);
            String opponent = "-";
            for (BasePlayer matchPlayer : match.getPlayers()) {
                if (!matchPlayer.getUUIDString().equals(player.getUUIDString())) opponent = matchPlayer.getNickname();
            }
            String winner = match.getResult().getUUID();
            String result = winner == null ? "draw" : winner.equals(player.getUUIDString()) ? "win" : "lose";
            BaseMatchData.EloChange change = match.getEloChange(player.getUUIDString());
            String line = ClientUtils.getDateFormat(new Date(match.getDate()), false) + "  vs " + opponent + "  "
                    + new class_2588("projectelo.text.match." + result).getString() + "  " + InGameTimerUtils.timeToStringFormat(match.getResult().getTime())
                    + (change == null ? "" : "  " + (change.getChange() >= 0 ? "+" : "") + change.getChange());
            method_25303(matrices, this.field_22793, line, 20, 30 + i * 12, 0xFFFFFF);
        }
    }
}
