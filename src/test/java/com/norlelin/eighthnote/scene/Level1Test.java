/*
 * Plays level 1 by setting the shadowed Microphone's loudness, 5000 to walk and 15000 for a jump.
 * It then waits for the run to end on its own and checks the result panel and the stored best.
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlelin.eighthnote.extras.UserData;
import com.norlelin.eighthnote.object.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In level 1 the voice walks (platforms scroll, respawn, distance counts) and jumps, until the
 * player falls or is pushed off and the result panel shows the distance, stored as the best.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class Level1Test {
    @Test
    public void voiceWalksAndJumpsUntilTheRunEnds() {
        Game.grantMicrophone();
        Game.startToMenu();
        Microphone.loudness = 5000;
        GameScene level = (GameScene) Game.openLevel(1);
        Player player = Game.field(level, "player");
        // After 300 ms of walking, the first platform has scrolled to an x below 150.
        Game.run(300);
        assertTrue(level.objs[0].getX() < 150);

        float y = player.getWholeBody().getY();
        Microphone.loudness = 15000;
        Game.run(250);
        Microphone.loudness = 5000;
        assertTrue(player.getWholeBody().getY() > y + 40);

        // preObjIndex leaving 3 shows a new platform was placed, and the wheel flag checks that it
        // carries a hazard.
        assertTrue(Game.runUntil(5000, () -> level.preObjIndex != 3));
        assertTrue(level.isThereAnyWheel);
        assertTrue(Game.runUntil(15000, () -> level.isPlayerDied));
        // 1300 ms gives the result panel time to reach full scale and opacity before it is read.
        Game.run(1300);
        assertTrue(level.distance >= 1);
        assertEquals(1, level.cBack.getScaleX(), 0);
        assertEquals(1, level.cBack.getAlpha(), 0);
        assertEquals("DISTANCE: " + level.distance + " m", level.cScore.getText().toString());
        assertEquals(level.distance, UserData.getInstance().getHighScore());
    }
}
