package com.norlelin.eighthnote.scene;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The microphone as the test sets it: MediaRecorder.getMaxAmplitude() answers the loudness given.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    static volatile int loudness;

    @Implementation
    protected int getMaxAmplitude() {
        return loudness;
    }
}
