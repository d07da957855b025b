package com.norlelin.eighthnote.extras;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide store of the player's settings and scores, kept in SharedPreferences. init must
 * run before any getter or setter.
 */
public class UserData {

    private static final UserData INSTANCE = new UserData();

    private static final String PREFS_NAME = "userData";
    private static final String PLAYER_IMAGE_KEY = "playerImage";
    private static final String SOUND_MUTED_KEY = "soundMuted";
    private static final String PLAYED_COUNT_KEY = "playedCount";
    private static final String HIGH_SCORE_KEY = "highScore";
    private static final String HIGH_SCORES_KEY = "highScores";
    private static final String LANG_TR_KEY = "langTr";
    private static final String GRAPHIC_LOW_KEY = "graphicLow";
    private static final String VIDEO_AD_0_KEY = "videoAd0";
    private static final String CONCEPT_KEY = "concept";
    private static final String NO_ADS_KEY = "noAds";

    private SharedPreferences mSettings;

    public static UserData getInstance() {
        return INSTANCE;
    }

    public void init(Context pContext) {
        mSettings = pContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 1 is the cat; any other value, including the unset 0, is the dog.
     */
    public int getPlayerImage() {
        return mSettings.getInt(PLAYER_IMAGE_KEY, 0);
    }

    public void setPlayerImage(int playerImage) {
        mSettings.edit().putInt(PLAYER_IMAGE_KEY, playerImage).apply();
    }

    public boolean isSoundMuted() {
        return mSettings.getBoolean(SOUND_MUTED_KEY, false);
    }

    public void setSoundMuted(boolean soundMuted) {
        mSettings.edit().putBoolean(SOUND_MUTED_KEY, soundMuted).apply();
    }

    public int getPlayedCount() {
        return mSettings.getInt(PLAYED_COUNT_KEY, 0);
    }

    public void setPlayedCount(int playedCount) {
        mSettings.edit().putInt(PLAYED_COUNT_KEY, playedCount).apply();
    }

    public int getHighScore() {
        return mSettings.getInt(HIGH_SCORE_KEY, 0);
    }

    public void setHighScore(int highScore) {
        mSettings.edit().putInt(HIGH_SCORE_KEY, highScore).apply();
    }

    /**
     * One best distance per level slot: 1 for level 2 and 2 for level 3.
     */
    public int getHighScores(int slot) {
        return mSettings.getInt(HIGH_SCORES_KEY + slot, 0);
    }

    public void setHighScores(int slot, int highScore) {
        mSettings.edit().putInt(HIGH_SCORES_KEY + slot, highScore).apply();
    }

    /**
     * Set once the rating prompt has been answered.
     */
    public boolean isRatingAnswered() {
        return mSettings.getBoolean(LANG_TR_KEY, false);
    }

    public void setRatingAnswered(boolean ratingAnswered) {
        mSettings.edit().putBoolean(LANG_TR_KEY, ratingAnswered).apply();
    }

    /**
     * Set once the second prompt or the cross-promotion panel has been accepted.
     */
    public boolean isPromotionAccepted() {
        return mSettings.getBoolean(GRAPHIC_LOW_KEY, false);
    }

    public void setPromotionAccepted(boolean promotionAccepted) {
        mSettings.edit().putBoolean(GRAPHIC_LOW_KEY, promotionAccepted).apply();
    }

    /**
     * Counts the store pages opened from "more games"; modulo 4 it picks the next one.
     */
    public int getMoreGamesCount() {
        return mSettings.getInt(VIDEO_AD_0_KEY, 0);
    }

    public void setMoreGamesCount(int moreGamesCount) {
        mSettings.edit().putInt(VIDEO_AD_0_KEY, moreGamesCount).apply();
    }

    public int getConceptsOfGamesceneConceptAndGrass(int index) {
        return mSettings.getInt(CONCEPT_KEY + index, 0);
    }

    public void setConceptsOfGamesceneConceptAndGrass(int index, int concept) {
        mSettings.edit().putInt(CONCEPT_KEY + index, concept).apply();
    }

    /**
     * Whether no-ads was bought. Nothing here sells it, so it stays false.
     */
    public boolean isNoAds() {
        return mSettings.getBoolean(NO_ADS_KEY, false);
    }
}
