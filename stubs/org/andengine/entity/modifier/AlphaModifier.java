// Stand-in for AndEngine's AlphaModifier: fades the entity's alpha.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends EntityModifier {
    private final float mFromAlpha;
    private final float mToAlpha;

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
        super(pDuration, null);
        mFromAlpha = pFromAlpha;
        mToAlpha = pToAlpha;
    }

    @Override
    protected void onSetValues(final Entity pEntity, final float pPercentage) {
        pEntity.setAlpha(interpolate(mFromAlpha, mToAlpha, pPercentage));
    }
}
