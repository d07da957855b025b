// Stand-in for AndEngine's Music: keeps the playing and looping state; no sound comes out here.
package org.andengine.audio.music;

public class Music {
    private boolean mPlaying;
    private boolean mLooping;

    Music() {
    }

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setLooping(final boolean pLooping) {
        mLooping = pLooping;
    }

    public boolean isLooping() {
        return mLooping;
    }
}
