// Stand-in for AndEngine's EaseQuintOut: fast start, slowing down to the end (1 - (1 - t)^5).
package org.andengine.util.modifier.ease;

public class EaseQuintOut implements IEaseFunction {
    private static final EaseQuintOut INSTANCE = new EaseQuintOut();

    public static EaseQuintOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float remaining = 1 - pSecondsElapsed / pDuration;
        return 1 - remaining * remaining * remaining * remaining * remaining;
    }
}
