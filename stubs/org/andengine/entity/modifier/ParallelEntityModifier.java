// Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together until all have ended.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ParallelEntityModifier extends EntityModifier {
    private final EntityModifier[] mEntityModifiers;

    public ParallelEntityModifier(final EntityModifier... pEntityModifiers) {
        super(0, null);
        mEntityModifiers = pEntityModifiers;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final Entity pEntity) {
        float secondsUsed = 0;
        for (final EntityModifier entityModifier : mEntityModifiers) {
            secondsUsed = Math.max(secondsUsed, entityModifier.onUpdate(pSecondsElapsed, pEntity));
        }
        return secondsUsed;
    }

    @Override
    protected boolean isDone() {
        for (final EntityModifier entityModifier : mEntityModifiers) {
            if (!entityModifier.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        for (final EntityModifier entityModifier : mEntityModifiers) {
            entityModifier.reset();
        }
    }
}
