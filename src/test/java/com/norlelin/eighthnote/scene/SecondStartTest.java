package com.norlelin.eighthnote.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norlelin.eighthnote.GameActivity;
import com.norlelin.eighthnote.manager.SoundMeter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Destroying the activity inside a level stops that level's microphone, and a second start in
 * the same process reaches its menu and levels on its own engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class SecondStartTest {
    @Test
    public void secondStartPlaysOnItsOwnEngine() {
        Game.grantMicrophone();
        Game.startToMenu();
        Microphone.loudness = 5000;
        SoundMeter meter = ((GameScene3) Game.openLevel(3)).soundmeter;
        Game.activity.finish();
        Game.controller.pause().stop().destroy();
        assertEquals(0, meter.getAmplitude(), 0);

        GameActivity second = Game.startToMenu();
        assertTrue(Game.scene() instanceof MainMenuScene);
        assertSame(Game.scene(), second.getEngine().getScene());
        Game.openLevel(1);
        assertTrue(Game.scene() instanceof GameScene);
        assertSame(Game.scene(), second.getEngine().getScene());
    }
}
