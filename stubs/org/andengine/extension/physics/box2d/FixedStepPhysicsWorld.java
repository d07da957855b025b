// Stand-in for AndEngine's Box2D extension FixedStepPhysicsWorld: steps in fixed slices of
// 1 / steps-per-second, as many as the elapsed time holds, and syncs the shapes even when none is
// due.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
    private final float mTimeStep;
    private float mSecondsElapsedAccumulator;

    public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
        super(pGravity, pAllowSleep);
        mTimeStep = 1f / pStepsPerSecond;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        mSecondsElapsedAccumulator += pSecondsElapsed;
        while (mSecondsElapsedAccumulator >= mTimeStep) {
            step(mTimeStep);
            mSecondsElapsedAccumulator -= mTimeStep;
        }
        updatePhysicsConnectors();
    }
}
