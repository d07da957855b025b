// Stand-in for AndEngine's RatioResolutionPolicy: nothing is drawn here, so no surface is sized.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
    }
}
