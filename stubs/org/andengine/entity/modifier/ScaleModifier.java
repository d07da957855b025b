// Stand-in for AndEngine's ScaleModifier: scales the entity about its centre.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends EntityModifier {
    private final float mFromScale;
    private final float mToScale;

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
        super(pDuration, null);
        mFromScale = pFromScale;
        mToScale = pToScale;
    }

    @Override
    protected void onSetValues(final Entity pEntity, final float pPercentage) {
        pEntity.setScale(interpolate(mFromScale, mToScale, pPercentage));
    }
}
