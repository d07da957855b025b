/*
 * The sound button's state lives in UserData and in the button's tile. The background music from
 * ResourcesManager follows that state and also the activity's pause and resume, and opening a
 * level stops it.
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlelin.eighthnote.extras.UserData;
import com.norlelin.eighthnote.manager.ResourcesManager;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sound toggle is stored, and the menu's music loops only while sound is on. */
@RunWith(RobolectricTestRunner.class)
public class MenuSoundTest {
    @Test
    public void toggleStoresSoundAndDrivesTheMusic() {
        ResourcesManager resources = ResourcesManager.getInstance();
        Game.startToMenu();
        MainMenuScene menu = (MainMenuScene) Game.scene();
        Music music = resources.backgroundMusic;
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
        // Pausing the activity through the controller stops the music, and resuming starts it
        // again.
        Game.controller.pause();
        assertFalse(music.isPlaying());
        Game.controller.resume();
        assertTrue(music.isPlaying());

        Game.tap(400, 750);
        assertTrue(UserData.getInstance().isSoundMuted());
        assertFalse(music.isPlaying());
        // Tile 1 shows sound muted; tile 0 shows sound on.
        assertEquals(1, menu.soundButton.getCurrentTileIndex());
        // Muted, the chosen cat is silent.
        Game.tap(140, 160);
        assertFalse(resources.catSound.isPlaying());

        Game.tap(400, 750);
        assertFalse(UserData.getInstance().isSoundMuted());
        assertTrue(music.isPlaying());
        assertEquals(0, menu.soundButton.getCurrentTileIndex());
        // The music belongs to the menu: it stops when a level opens, even with sound on.
        Game.openLevel(1);
        assertFalse(music.isPlaying());
    }
}
