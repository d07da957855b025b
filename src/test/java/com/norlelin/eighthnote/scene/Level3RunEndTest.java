/*
 * Flies level 3's player for 1 s at loudness 5000, then silences it so it sinks below y 0 and the
 * run ends. It checks that the ad hides, the panel shows and slot 2 keeps the best. The panel's
 * restart then loads a new level 3 with the ad shown, where a wheel placed on the player ends that
 * run too.
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norlelin.eighthnote.GameActivity;
import com.norlelin.eighthnote.extras.UserData;
import com.norlelin.eighthnote.object.Player3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In silence the level-3 player sinks off the screen; the best goes to slot 2, restart
 * reloads level 3, and there a wheel ends the run after a fade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class Level3RunEndTest {
    @Test
    public void silenceSinksThePlayerAndEndsTheRun() {
        Game.grantMicrophone();
        Game.startToMenu();
        Microphone.loudness = 5000;
        GameScene3 level = (GameScene3) Game.openLevel(3);
        Game.run(1000);
        Microphone.loudness = 0;
        Player3 player = Game.field(level, "player");
        float y = player.getWholeBody().getY();
        Game.run(500);
        assertTrue(player.getWholeBody().getY() < y - 20);

        // Waits up to 8 s for the death, after which the player must be below the screen's bottom
        // edge.
        assertTrue(Game.runUntil(8000, () -> level.isPlayerDied));
        assertTrue(player.getWholeBody().getY() < 0);
        Game.run(1300);
        assertEquals(View.INVISIBLE, GameActivity.adView.getVisibility());
        assertEquals(1, level.cBack.getAlpha(), 0);
        assertTrue(level.distance >= 1);
        assertEquals(level.distance, UserData.getInstance().getHighScores(2));

        // The restart button sits at camera point 225, 500 on the result panel.
        Game.tap(225, 500);
        Game.run(300);
        assertTrue(Game.scene() instanceof GameScene3);
        assertEquals(View.VISIBLE, GameActivity.adView.getVisibility());
        assertNotSame(level, Game.scene());

        // In the new run a wheel meeting the player fades it, then ends the run.
        GameScene3 next = (GameScene3) Game.scene();
        Player3 nextPlayer = Game.field(next, "player");
        float[] onPlayer = nextPlayer.getWholeBody().getSceneCenterCoordinates();
        // The wheel is set straight to the player's scene centre with no coordinate conversion,
        // unlike the platform-held hazard in level 1.
        next.wheel.setPosition(onPlayer[0], onPlayer[1]);
        Game.run(100);
        assertTrue(next.isPlayerDied);
        assertFalse(next.isGamePaused);
        Game.run(600);
        assertTrue(next.isGamePaused);
        assertEquals(1, next.cBack.getScaleX(), 0);
    }
}
