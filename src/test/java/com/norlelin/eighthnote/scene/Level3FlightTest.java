/*
 * Drives level 3 by loudness: 9000 lifts the player and 5000 keeps its height. Moving a column
 * onto the player then ends the run and opens the result panel.
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlelin.eighthnote.object.Objects3;
import com.norlelin.eighthnote.object.Player3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In level 3 a scream lifts the player and talking holds it while the distance counts; a column ends the run. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class Level3FlightTest {
    @Test
    public void voiceFliesThePlayerUntilAColumnIsHit() {
        Game.grantMicrophone();
        Game.startToMenu();
        Microphone.loudness = 9000;
        GameScene3 level = (GameScene3) Game.openLevel(3);
        Player3 player = Game.field(level, "player");
        float y = player.getWholeBody().getY();
        Game.run(1000);
        assertTrue(player.getWholeBody().getY() > y + 100);
        assertTrue(level.distance >= 1);

        Microphone.loudness = 5000;
        // 200 ms lets the player settle after the climb, before its height is checked to stay
        // within 1 unit over 500 ms.
        Game.run(200);
        y = player.getWholeBody().getY();
        Game.run(500);
        assertEquals(y, player.getWholeBody().getY(), 1);
        assertFalse(level.isPlayerDied);

        Objects3 column = level.objs[0];
        // Moves the first column's body onto the player's body, so the two overlap at the next
        // physics step without waiting for a column to scroll in.
        column.getPhysicBody().setTransform(player.getBody().getPosition(), 0);
        Game.run(200);
        assertTrue(level.isPlayerDied);
        assertEquals(1, level.cBack.getScaleX(), 0);
    }
}
