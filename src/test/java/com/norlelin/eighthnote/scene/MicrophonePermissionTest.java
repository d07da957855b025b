/*
 * Relies on the Microphone shadow, whose loudness is what MediaRecorder.getMaxAmplitude() returns,
 * and on a permission that is granted only halfway through. So the same loudness of 5000 reads 0
 * in the first level and 5000 in the second.
 */
package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A level opened before the microphone is allowed asks for it and runs deaf; one opened after
 * it is granted hears the microphone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class MicrophonePermissionTest {
    @Test
    public void levelAsksForTheMicrophoneAndHearsItOnceGranted() {
        Game.startToMenu();
        // Set before the level opens, so a level that could hear would read 5000. The deaf level
        // must still read 0 after 500 ms.
        Microphone.loudness = 5000;
        GameScene2 deaf = (GameScene2) Game.openLevel(2);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(Game.activity).getLastRequestedPermission().requestedPermissions);
        Game.run(500);
        assertEquals(0, deaf.soundAmplitude);
        Game.pressBack();
        Game.run(800);
        assertTrue(Game.scene() instanceof MainMenuScene);

        // The grant comes before level 1 opens; that level then reads the loudness 300 ms later.
        Game.grantMicrophone();
        GameScene hearing = (GameScene) Game.openLevel(1);
        Game.run(300);
        assertEquals(5000, hearing.soundAmplitude);
    }
}
