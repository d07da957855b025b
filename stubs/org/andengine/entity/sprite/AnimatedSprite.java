// Stand-in for AndEngine's AnimatedSprite: shows one tile of a tiled region at a time and steps
// through frames by their durations, looping or once.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
    private final ITiledTextureRegion mTiledTextureRegion;
    private int mCurrentTileIndex;
    private long[] mFrameDurations;
    private int[] mFrames;
    private boolean mLoop;
    private boolean mAnimationRunning;
    private long mAnimationMilliseconds;

    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        mTiledTextureRegion = pTiledTextureRegion;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void setCurrentTileIndex(final int pCurrentTileIndex) {
        mCurrentTileIndex = pCurrentTileIndex;
    }

    /** Loops over every tile, each shown for the same time. */
    public void animate(final long pFrameDurationEach) {
        final int tileCount = mTiledTextureRegion.getTileCount();
        final long[] frameDurations = new long[tileCount];
        final int[] frames = new int[tileCount];
        for (int i = 0; i < tileCount; i++) {
            frameDurations[i] = pFrameDurationEach;
            frames[i] = i;
        }
        animate(frameDurations, frames);
    }

    public void animate(final long[] pFrameDurations, final int[] pFrames) {
        animate(pFrameDurations, pFrames, true);
    }

    public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
        // There is no check that the two arrays have the same length; AndEngine throws
        // IllegalArgumentException when they differ.
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mLoop = pLoop;
        mAnimationMilliseconds = 0;
        mAnimationRunning = true;
        mCurrentTileIndex = pFrames[0];
    }

    public void stopAnimation() {
        mAnimationRunning = false;
    }

    public boolean isAnimationRunning() {
        return mAnimationRunning;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (mAnimationRunning) {
            long total = 0;
            for (final long frameDuration : mFrameDurations) {
                total += frameDuration;
            }
            // Each update is cut to whole milliseconds, so at 60 updates a second 16.67 ms counts
            // as 16 and the animation runs about 4% slow; AndEngine counts in nanoseconds.
            mAnimationMilliseconds += (long) (pSecondsElapsed * 1000);
            if (!mLoop && mAnimationMilliseconds >= total) {
                mAnimationRunning = false;
                mCurrentTileIndex = mFrames[mFrames.length - 1];
                return;
            }
            long time = total > 0 ? mAnimationMilliseconds % total : 0;
            int frame = 0;
            while (frame < mFrames.length - 1 && time >= mFrameDurations[frame]) {
                time -= mFrameDurations[frame];
                frame++;
            }
            mCurrentTileIndex = mFrames[frame];
        }
    }
}
