// Stand-in for AndEngine's IEaseFunction: how far a modifier is, from 0 to 1, after some seconds.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
