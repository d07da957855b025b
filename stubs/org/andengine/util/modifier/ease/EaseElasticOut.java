// Stand-in for AndEngine's EaseElasticOut: overshoots the end and springs back, settling at 1.
package org.andengine.util.modifier.ease;

/**
 * The elapsed fraction is clamped, giving 0 up to the start and 1 from the end on.
 */
public class EaseElasticOut implements IEaseFunction {
    private static final EaseElasticOut INSTANCE = new EaseElasticOut();
    private static final float PERIOD = 0.3f;

    public static EaseElasticOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float t = pSecondsElapsed / pDuration;
        if (t <= 0 || t >= 1) {
            return t <= 0 ? 0 : 1;
        }
        return 1 + (float) (Math.pow(2, -10 * t) * Math.sin((t - PERIOD / 4) * 2 * Math.PI / PERIOD));
    }
}
