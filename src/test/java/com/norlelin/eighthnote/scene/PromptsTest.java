/*
 * Plays two runs of level 1 in a row with a loud microphone. They are checked through UserData's
 * played count, rating and promotion flags, and through which panels have scale 1 (shown) or 0
 * (hidden).
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norlelin.eighthnote.extras.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ninth run ends with the rating prompt and the cross-promotion, which "no" closes; the
 * tenth with the second prompt alone, whose "yes" opens its store page and ends the offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class PromptsTest {
    @Test
    public void promptsFollowThePlayedCount() {
        Game.grantMicrophone();
        Game.startToMenu();
        // Eight earlier runs make the run below the ninth, and the restart makes the next one the
        // tenth.
        UserData.getInstance().setPlayedCount(8);
        Microphone.loudness = 5000;
        GameScene level = (GameScene) Game.openLevel(1);
        assertTrue(Game.runUntil(15000, () -> level.isPlayerDied));
        Game.run(2100);
        assertEquals(1, level.doYouBack.getScaleX(), 0);
        assertEquals(1, level.adRect.getScaleX(), 0);
        assertEquals(0, level.doYouBack2.getScaleX(), 0);
        // The rating answer is stored in UserData right away.
        Game.tap(345, 315);
        assertTrue(UserData.getInstance().isRatingAnswered());
        Game.tap(120, 270);
        assertFalse(UserData.getInstance().isPromotionAccepted());
        assertEquals(1, level.restartButton.getScaleX(), 0);
        // The restart button is at scale 1 at once, while the ad panel reaches scale 0 only after
        // 200 ms more.
        Game.run(200);
        assertEquals(0, level.adRect.getScaleX(), 0);

        Game.tap(225, 500);
        Game.run(300);
        GameScene next = (GameScene) Game.scene();
        // The restart counts as the tenth run.
        assertEquals(10, UserData.getInstance().getPlayedCount());
        assertTrue(Game.runUntil(15000, () -> next.isPlayerDied));
        Game.run(2100);
        assertEquals(1, next.doYouBack2.getScaleX(), 0);
        // On the tenth run only the second prompt shows; neither the first prompt nor the ad panel
        // is shown.
        assertEquals(0, next.doYouBack.getScaleX(), 0);
        assertEquals(0, next.adRect.getScaleX(), 0);
        Game.tap(375, 280);
        assertTrue(UserData.getInstance().isPromotionAccepted());
        // Saying yes opens the promoted game's store page, checked by the end of the intent's
        // data.
        assertTrue(shadowOf(Game.activity).getNextStartedActivity().getData().toString().endsWith("id=com.screamgame.screamgochicken"));
    }
}
