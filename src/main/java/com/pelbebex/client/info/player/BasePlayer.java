/*
 * Holds a player as the API or the local session describes them: a hyphen-free UUID, a nickname,
 * and an Elo rating and rank that stay null when absent or when the player is built with the
 * constructor. Static helpers draw a player's nickname or Elo text with the game's font.
 */
package com.pelbebex.client.info.player;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5250;

import java.util.UUID;

public class BasePlayer {

    private String uuid;
    private String nickname;
    private Integer eloRate;
    private Integer eloRank;

    public BasePlayer(String uuid, String nickname) {
        this.uuid = uuid;
        this.nickname = nickname;
    }

    public UUID getUUID() {
        // Puts the hyphens back into the 32-character string in an 8-4-4-4-12 pattern so
        // UUID.fromString accepts it. A string that does not match the pattern is passed on
        // unchanged, and UUID.fromString may then throw.
        return UUID.fromString(uuid.replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
    }

    /**
     * The UUID without hyphens.
     */
    public String getUUIDString() {
        return uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getEloRate() {
        return eloRate;
    }

    public Integer getEloRank() {
        return eloRank;
    }

    public static void renderNickname(class_4587 matrices, int x, int y, BasePlayer player, class_437 screen, int mouseX, int mouseY) {
        class_310.method_1551().field_1772.method_30881(matrices, class_2561.method_30163(player.getNickname()), x, y, 0xFFFFFF);
    }

    /**
     * Draws "1500 Elo (#12)", or the unrated text, and returns its width.
     */
    public static int renderEloText(class_4587 matrices, int x, int y, Integer eloRate, Integer eloRank, boolean hideRank) {
        class_5250 text = eloRate == null ? new class_2588("projectelo.text.unrated") : new class_2585(eloRate + " Elo");
        // The rank is appended only when it is not hidden and both the rate and the rank are
        // present.
        if (!hideRank && eloRate != null && eloRank != null) text.method_27693(" (#" + eloRank + ")");
        // The draw call returns the x position after the text, so subtracting x gives its width.
        return class_310.method_1551().field_1772.method_30881(matrices, text, x, y, 0xFFFFFF) - x;
    }
}
