/*
 * Opens level 1 at loudness 5000 and pauses the activity controller, checking that distance and
 * platform position freeze. Resuming must let them advance again. Pressing back must then return
 * to the menu.
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlelin.eighthnote.manager.ResourcesManager;

import org.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Pausing the activity freezes the run, resuming continues it, and the back key returns to the
 * menu, leaving no level textures loaded and no level handler on the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class LevelBackPauseTest {
    @Test
    public void pauseFreezesAndBackReturnsToTheMenu() {
        Game.grantMicrophone();
        Game.startToMenu();
        // The engine's handler list is read on the menu, so its size there is the baseline the
        // level must restore.
        List<?> engineHandlers = Game.field(ResourcesManager.getInstance().engine, "mUpdateHandlers");
        int handlers = engineHandlers.size();
        Microphone.loudness = 5000;
        GameScene level = (GameScene) Game.openLevel(1);
        Game.controller.pause();
        int distance = level.distance;
        float platformX = level.objs[0].getX();
        Game.run(1200);
        assertEquals(distance, level.distance);
        assertEquals(platformX, level.objs[0].getX(), 0);

        Game.controller.resume();
        Game.run(1200);
        assertTrue(level.distance > distance);

        // The atlas references are taken before back, so the checks below look at the objects the
        // level used even if the fields change.
        List<ITexture> atlases = new ArrayList<>();
        for (String name : new String[]{"gTextureAtlas", "gTextureAtlas2", "gTextureAtlas3", "gTextureAtlas4"}) {
            atlases.add(Game.field(ResourcesManager.getInstance(), name));
        }
        Game.pressBack();
        // Read right after the key press, before the looper runs: the sound meter is already at
        // zero.
        assertEquals(0, level.soundmeter.getAmplitude(), 0);
        Game.run(800);
        assertTrue(Game.scene() instanceof MainMenuScene);
        for (ITexture atlas : atlases) {
            assertFalse(atlas.isLoadedToHardware());
        }
        assertEquals(handlers, engineHandlers.size());
    }
}
