// Stand-in for AndEngine's RotationModifier: turns the entity (degrees, clockwise).
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier extends EntityModifier {
    private final float mFromRotation;
    private final float mToRotation;

    public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
        super(pDuration, null);
        mFromRotation = pFromRotation;
        mToRotation = pToRotation;
    }

    @Override
    protected void onSetValues(final Entity pEntity, final float pPercentage) {
        pEntity.setRotation(interpolate(mFromRotation, mToRotation, pPercentage));
    }
}
