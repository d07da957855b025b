// Stand-in for AndEngine's LoopEntityModifier: starts its modifier again each time it ends, forever.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier extends EntityModifier {
    private final EntityModifier mEntityModifier;

    public LoopEntityModifier(final EntityModifier pEntityModifier) {
        super(0, null);
        mEntityModifier = pEntityModifier;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final Entity pEntity) {
        float secondsLeft = pSecondsElapsed;
        while (secondsLeft > 0) {
            final float secondsUsed = mEntityModifier.onUpdate(secondsLeft, pEntity);
            secondsLeft -= secondsUsed;
            if (mEntityModifier.isFinished()) {
                mEntityModifier.reset();
            }
            if (secondsUsed <= 0) {
                break;
            }
        }
        return pSecondsElapsed;
    }

    @Override
    protected boolean isDone() {
        return false;
    }
}
