package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norlelin.eighthnote.extras.UserData;
import com.norlelin.eighthnote.object.Player2;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Level 2 runs by itself, jumps above 8000 with the mirrored player and notes, stores its best
 * in slot 1; on the ninth run its rating prompt and cross-promotion show, and their yes
 * buttons lead back to the result panel, which pausing and resuming leaves ended, and whose
 * restart reloads level 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class Level2Test {
    @Test
    public void mirroredLevelRunsJumpsAndEnds() {
        Game.grantMicrophone();
        Game.startToMenu();
        UserData.getInstance().setPlayedCount(8);
        Microphone.loudness = 0;
        GameScene2 level = (GameScene2) Game.openLevel(2);
        Player2 player = Game.field(level, "player");
        Game.run(1200);
        assertTrue(level.distance >= 1);
        // A slow frame steps the world twice; the foot stays where the scene set it under the
        // player.
        float footY = player.getFootBody().getPosition().y;
        Game.<PhysicsWorld>field(level, "physicsWorld").onUpdate(1 / 60f);
        assertEquals(footY, player.getFootBody().getPosition().y, 0.01);

        float y = player.getWholeBody().getY();
        Microphone.loudness = 9000;
        Game.run(250);
        Microphone.loudness = 0;
        assertTrue(player.getWholeBody().getY() > y + 20);
        assertTrue(level.nota.isActive());
        assertTrue(level.notaR.isActive());
        assertEquals(794 - player.getBody().getPosition().y * 32, level.refPlayer.getY(), 0.01);

        assertTrue(Game.runUntil(15000, () -> level.isPlayerDied));
        Game.run(2100);
        assertEquals(level.distance, UserData.getInstance().getHighScores(1));
        assertEquals(1, level.doYouBack.getScaleX(), 0);
        assertEquals(1, level.adRect.getScaleX(), 0);
        assertEquals(0, level.restartButton.getScaleX(), 0);

        Game.tap(145, 315);
        assertTrue(UserData.getInstance().isRatingAnswered());
        assertTrue(shadowOf(Game.activity).getNextStartedActivity().getData().toString().endsWith("id=com.norlelin.eighthnote"));
        Game.tap(330, 270);
        assertTrue(UserData.getInstance().isPromotionAccepted());
        assertEquals(Intent.ACTION_VIEW, shadowOf(Game.activity).getNextStartedActivity().getAction());
        assertEquals(1, level.restartButton.getScaleX(), 0);

        // Back from the store the ended run stays ended.
        int distance = level.distance;
        Game.controller.pause().resume();
        Game.run(2000);
        assertEquals(distance, level.distance);

        Game.tap(225, 500);
        Game.run(300);
        assertTrue(Game.scene() instanceof GameScene2);
        assertNotSame(level, Game.scene());
    }
}
