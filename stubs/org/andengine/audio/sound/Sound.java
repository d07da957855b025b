// Stand-in for AndEngine's Sound: keeps whether it was played; no sound comes out here.
package org.andengine.audio.sound;

public class Sound {
    private boolean mPlaying;

    Sound() {
    }

    public void play() {
        mPlaying = true;
    }

    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
