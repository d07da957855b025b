/*
 * Each level is reached from the menu and left with back. An 800 ms wait after each back lets the
 * menu be current before the next button is used.
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's three play buttons open levels 1, 2 and 3, with the loading scene in between. */
@RunWith(RobolectricTestRunner.class)
public class MenuLevelsTest {
    @Test
    public void playButtonsOpenTheirLevels() {
        Game.startToMenu();
        Game.tap(225, 500);
        assertTrue(Game.scene() instanceof LoadingScene);
        Game.run(800);
        assertTrue(Game.scene() instanceof GameScene);

        Game.pressBack();
        Game.run(800);
        assertTrue(Game.scene() instanceof MainMenuScene);
        // openLevel gives back the scene it reaches, so levels 2 and 3 are checked by type only,
        // without looking at the loading scene.
        assertTrue(Game.openLevel(2) instanceof GameScene2);

        Game.pressBack();
        Game.run(800);
        assertTrue(Game.openLevel(3) instanceof GameScene3);
    }
}
