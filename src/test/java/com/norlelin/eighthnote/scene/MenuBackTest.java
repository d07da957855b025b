package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The back key in the menu leaves the game. */
@RunWith(RobolectricTestRunner.class)
public class MenuBackTest {
    @Test
    public void backKeyFinishesTheActivity() {
        Game.startToMenu();
        Game.pressBack();
        assertTrue(Game.activity.isFinishing());
    }
}
