// Stand-in for AndEngine's MoveModifier: moves the entity in a straight line.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier extends EntityModifier {
    private final float mFromX;
    private final float mFromY;
    private final float mToX;
    private final float mToY;

    public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX, final float pToY) {
        super(pDuration, null);
        mFromX = pFromX;
        mFromY = pFromY;
        mToX = pToX;
        mToY = pToY;
    }

    @Override
    protected void onSetValues(final Entity pEntity, final float pPercentage) {
        pEntity.setPosition(interpolate(mFromX, mToX, pPercentage), interpolate(mFromY, mToY, pPercentage));
    }
}
