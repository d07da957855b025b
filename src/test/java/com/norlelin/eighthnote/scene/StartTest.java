/*
 * Builds the activity directly rather than through Game.startToMenu, so the splash can still be
 * seen. Time then passes in two steps, one on each side of the switch to the menu.
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norlelin.eighthnote.GameActivity;
import com.norlelin.eighthnote.base.BaseScene;
import com.norlelin.eighthnote.manager.ResourcesManager;
import com.norlelin.eighthnote.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game starts on the splash, and about two seconds later the menu replaces it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashGivesWayToTheMenu() {
        // setup() runs the activity through create, start and resume, which puts up the splash.
        Game.activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        BaseScene splash = Game.scene();
        assertTrue(splash instanceof SplashScene);
        assertSame(splash, Game.activity.getEngine().getScene());

        Game.run(1500);
        // At 1500 ms the same splash is still current; at 2500 ms the menu must be.
        assertSame(splash, Game.scene());

        Game.run(1000);
        assertTrue(Game.scene() instanceof MainMenuScene);
        assertSame(Game.scene(), Game.activity.getEngine().getScene());
        assertSame(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
        // The switch also frees the splash: the scene is disposed and its region in
        // ResourcesManager is set to null.
        assertTrue(splash.isDisposed());
        assertNull(ResourcesManager.getInstance().splashRegion);
    }
}
