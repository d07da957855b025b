package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlelin.eighthnote.object.Objects;
import com.norlelin.eighthnote.object.Player;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The wheel or fire a new platform carries ends the run when it meets the player, after a fade. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class Level1HazardTest {
    @Test
    public void hazardFadesThePlayerThenEndsTheRun() {
        Game.grantMicrophone();
        Game.startToMenu();
        Microphone.loudness = 5000;
        GameScene level = (GameScene) Game.openLevel(1);
        Player player = Game.field(level, "player");
        // The first walking tick spawns the next platform, long before the player walks into the
        // first gap and falls.
        level.range = 25;
        assertTrue(Game.runUntil(5000, () -> level.isThereAnyWheel));
        Microphone.loudness = 0;
        Objects platform = level.objs[level.preObjIndex];
        Entity hazard = platform.getChildByIndex(platform.getChildCount() - 1);
        float[] onPlayer = player.getWholeBody().getSceneCenterCoordinates();
        float[] local = platform.convertSceneCoordinatesToLocalCoordinates(onPlayer[0], onPlayer[1]);
        hazard.setPosition(local[0], local[1]);

        Game.run(100);
        assertTrue(level.isPlayerDied);
        assertFalse(level.isGamePaused);
        Game.run(600);
        assertTrue(level.isGamePaused);
        assertEquals(0, player.getAlpha(), 0);
        assertEquals(1, level.cBack.getScaleX(), 0);
    }
}
