// Stand-in for AndEngine's MoveXModifier: moves the entity along x.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier extends EntityModifier {
    private final float mFromX;
    private final float mToX;

    public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
        super(pDuration, null);
        mFromX = pFromX;
        mToX = pToX;
    }

    @Override
    protected void onSetValues(final Entity pEntity, final float pPercentage) {
        pEntity.setX(interpolate(mFromX, mToX, pPercentage));
    }
}
