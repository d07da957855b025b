// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after the other.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Each update hands the seconds a finished modifier left over to the next one, and reset also
 * resets every contained modifier.
 */
public class SequenceEntityModifier extends EntityModifier {
    private final EntityModifier[] mEntityModifiers;
    private int mCurrentIndex;

    public SequenceEntityModifier(final EntityModifier... pEntityModifiers) {
        super(0, null);
        mEntityModifiers = pEntityModifiers;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final Entity pEntity) {
        float secondsLeft = pSecondsElapsed;
        while (mCurrentIndex < mEntityModifiers.length) {
            final EntityModifier current = mEntityModifiers[mCurrentIndex];
            secondsLeft -= current.onUpdate(secondsLeft, pEntity);
            if (!current.isFinished()) {
                break;
            }
            mCurrentIndex++;
        }
        return pSecondsElapsed - secondsLeft;
    }

    @Override
    protected boolean isDone() {
        return mCurrentIndex >= mEntityModifiers.length;
    }

    @Override
    public void reset() {
        super.reset();
        mCurrentIndex = 0;
        for (final EntityModifier entityModifier : mEntityModifiers) {
            entityModifier.reset();
        }
    }
}
