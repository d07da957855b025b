/*
 * Each level is opened at a loudness on one side of a mark. The Microphone shadow's loudness is
 * then moved by one across that mark, and the test reads the player's body height, level 1's
 * distance and level 1's sound tile.
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlelin.eighthnote.object.Player;
import com.norlelin.eighthnote.object.Player2;
import com.norlelin.eighthnote.object.Player3;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The marks the levels rest on, each exclusive: level 1 walks above 3000 and jumps above 14000,
 * level 2 jumps above 8000, and level 3 sinks at 3000 and below, holds up to 8000 and rises above.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class VoiceThresholdsTest {
    @Test
    public void eachLevelActsOnlyAboveItsMarks() {
        Game.grantMicrophone();
        Game.startToMenu();
        Microphone.loudness = 3000;
        GameScene level1 = (GameScene) Game.openLevel(1);
        // At exactly 3000, level 1 does not walk: distance stays 0, the first object stays at x
        // 150 and the sound tile is 0.
        Game.run(700);
        assertEquals(0, level1.distance);
        assertEquals(150, level1.objs[0].getX(), 0.01);
        assertEquals(0, level1.sound.getCurrentTileIndex());
        Entity body1 = ((Player) Game.field(level1, "player")).getWholeBody();
        assertStaysAt(body1, 14000);
        // At 14000 the objects have moved left, so level 1 walks, and the tile reads 2. At 14001
        // the tile reads 3 and the body rises.
        assertTrue(level1.objs[0].getX() < 150);
        assertEquals(2, level1.sound.getCurrentTileIndex());
        assertRises(body1, 14001);
        assertEquals(3, level1.sound.getCurrentTileIndex());

        Game.pressBack();
        Game.run(800);
        Microphone.loudness = 0;
        GameScene2 level2 = (GameScene2) Game.openLevel(2);
        Game.run(700);
        Entity body2 = ((Player2) Game.field(level2, "player")).getWholeBody();
        assertStaysAt(body2, 8000);
        assertRises(body2, 8001);

        Game.pressBack();
        Game.run(800);
        Microphone.loudness = 3001;
        GameScene3 level3 = (GameScene3) Game.openLevel(3);
        // Level 3 is opened at 3001, just above its sinking mark.
        Entity body3 = ((Player3) Game.field(level3, "player")).getWholeBody();
        assertStaysAt(body3, 8000);
        assertRises(body3, 8001);
        float y = heardAt(body3, 3000);
        Game.run(300);
        // At 3000 the body drops more than 10 units within 300 ms, so level 3 sinks.
        assertTrue(body3.getY() < y - 10);
    }

    /** Sets the loudness, lets the game loop hear it, and gives the body's height then. */
    private static float heardAt(Entity body, int loudness) {
        Microphone.loudness = loudness;
        Game.run(150);
        return body.getY();
    }

    /**
     * The body may drift up to 2 units and still count as staying.
     */
    private static void assertStaysAt(Entity body, int loudness) {
        float y = heardAt(body, loudness);
        Game.run(300);
        assertEquals(y, body.getY(), 2);
    }

    /**
     * Rising means being more than 20 units higher 250 ms after the loudness was heard, so a
     * slower climb fails.
     */
    private static void assertRises(Entity body, int loudness) {
        float y = heardAt(body, loudness);
        Game.run(250);
        assertTrue(body.getY() > y + 20);
    }
}
