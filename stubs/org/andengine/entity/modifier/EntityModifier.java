// Stand-in for AndEngine's EntityModifier: changes an entity over a duration, on the entity's
// updates, shaped by an ease function; onModifierFinished is called once, when it ends.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier {
    private final float mDuration;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;
    private boolean mFinished;

    protected EntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mEaseFunction = pEaseFunction;
    }

    /** Runs for up to the given seconds and returns how many of them it used. */
    public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        final float secondsUsed = onManagedUpdate(pSecondsElapsed, (Entity) pItem);
        if (isDone()) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return secondsUsed;
    }

    protected float onManagedUpdate(final float pSecondsElapsed, final Entity pEntity) {
        final float secondsLeft = mDuration - mSecondsElapsed;
        final float secondsUsed;
        if (pSecondsElapsed >= secondsLeft) {
            secondsUsed = Math.max(secondsLeft, 0);
            mSecondsElapsed = mDuration;
        } else {
            secondsUsed = pSecondsElapsed;
            mSecondsElapsed += pSecondsElapsed;
        }
        final float percentage;
        if (mDuration <= 0) {
            percentage = 1;
        } else if (mEaseFunction == null) {
            percentage = mSecondsElapsed / mDuration;
        } else {
            percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
        }
        onSetValues(pEntity, percentage);
        return secondsUsed;
    }

    /** Puts the entity where this modifier has it at the given share of its way (0 to 1). */
    protected void onSetValues(final Entity pEntity, final float pPercentage) {
    }

    protected boolean isDone() {
        return mSecondsElapsed >= mDuration;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public void reset() {
        mFinished = false;
        mSecondsElapsed = 0;
    }

    protected void onModifierFinished(final IEntity pItem) {
    }

    protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
        return pFrom + (pTo - pFrom) * pPercentage;
    }
}
