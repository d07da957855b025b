// Stand-in for AndEngine's ColorModifier: blends the entity's red, green and blue.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.adt.color.Color;

public class ColorModifier extends EntityModifier {
    private final Color mFromColor;
    private final Color mToColor;

    public ColorModifier(final float pDuration, final Color pFromColor, final Color pToColor) {
        super(pDuration, null);
        mFromColor = pFromColor;
        mToColor = pToColor;
    }

    @Override
    protected void onSetValues(final Entity pEntity, final float pPercentage) {
        // Entity.setColor with three values keeps nothing in this stub, so this modifier changes
        // no state, unlike AndEngine's, which recolours the entity.
        pEntity.setColor(interpolate(mFromColor.getRed(), mToColor.getRed(), pPercentage),
                interpolate(mFromColor.getGreen(), mToColor.getGreen(), pPercentage),
                interpolate(mFromColor.getBlue(), mToColor.getBlue(), pPercentage));
    }
}
