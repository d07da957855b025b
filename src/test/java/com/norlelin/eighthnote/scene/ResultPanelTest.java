/*
 * One death of level 1 is followed by four taps on its panel in order: share, then the store link
 * twice (with and then without a network), then restart. UserData's more-games counter and the
 * activity's banner view carry state across these steps.
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.norlelin.eighthnote.GameActivity;
import com.norlelin.eighthnote.extras.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The result panel shares the distance, opens the store page the counter picks and moves the
 * counter on, says so without a network and keeps the counter, and restarts the level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class ResultPanelTest {
    @Test
    public void resultPanelSharesOpensTheStoreAndRestarts() {
        Game.grantMicrophone();
        Game.startToMenu();
        Microphone.loudness = 5000;
        GameScene level = (GameScene) Game.openLevel(1);
        assertTrue(Game.runUntil(15000, () -> level.isPlayerDied));
        Game.run(1300);
        // The banner is hidden while the result panel is up and is visible again after the
        // restart.
        assertEquals(View.INVISIBLE, GameActivity.adView.getVisibility());
        assertEquals("BEST: " + level.distance + " m", level.cBest.getText().toString());

        Game.tap(225, 395);
        // Sharing goes through a chooser that wraps a plain ACTION_SEND text carrying the
        // distance.
        Intent chooser = shadowOf(Game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("High Score:" + level.distance + ":"));

        // With the counter at 2, the store link opens one fixed game and the counter moves to 3.
        UserData.getInstance().setMoreGamesCount(2);
        Game.tap(225, 290);
        assertTrue(shadowOf(Game.activity).getNextStartedActivity().getData().toString().endsWith("id=com.norlelin.dontstop"));
        assertEquals(3, UserData.getInstance().getMoreGamesCount());

        ConnectivityManager connectivity = (ConnectivityManager) Game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same tap shows an error toast and leaves the counter at 3.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Game.tap(225, 290);
        assertEquals("ERROR: No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, UserData.getInstance().getMoreGamesCount());

        Game.tap(225, 500);
        Game.run(300);
        assertTrue(Game.scene() instanceof GameScene);
        assertEquals(View.VISIBLE, GameActivity.adView.getVisibility());
        // Restart builds a new GameScene rather than reusing the old one.
        assertNotSame(level, Game.scene());
    }
}
