// Stand-in for AndEngine's MoveYModifier: moves the entity along y.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends EntityModifier {
    private final float mFromY;
    private final float mToY;

    public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
        this(pDuration, pFromY, pToY, null);
    }

    public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
        super(pDuration, pEaseFunction);
        mFromY = pFromY;
        mToY = pToY;
    }

    @Override
    protected void onSetValues(final Entity pEntity, final float pPercentage) {
        pEntity.setY(interpolate(mFromY, mToY, pPercentage));
    }
}
