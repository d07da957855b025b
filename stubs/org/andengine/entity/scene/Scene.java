// Stand-in for AndEngine's Scene: the root entity. A touch goes to the registered touch areas that
// contain it, the last registered first, until one takes it, then to the scene touch listener.
// With binding on, the area that took ACTION_DOWN gets the rest of that touch.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.Shape;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

/**
 * Each touch is converted into every area's local space before the bounds test. A bound area gets
 * moves, ups and cancels even when they fall outside its bounds.
 */
public class Scene extends Entity {
    private final ArrayList<Shape> mTouchAreas = new ArrayList<Shape>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private Shape mBoundTouchArea;

    public void registerTouchArea(final Shape pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(final Shape pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public void setTouchAreaBindingOnActionDownEnabled(final boolean pTouchAreaBindingOnActionDownEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pTouchAreaBindingOnActionDownEnabled;
    }

    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();
        if (mBoundTouchArea != null && !pSceneTouchEvent.isActionDown()) {
            final Shape boundTouchArea = mBoundTouchArea;
            if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
                mBoundTouchArea = null;
            }
            final float[] local = boundTouchArea.convertSceneCoordinatesToLocalCoordinates(x, y);
            return boundTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
        }
        // Looping over a copy lets an onAreaTouched handler register or unregister areas without
        // disturbing this loop.
        final ArrayList<Shape> touchAreas = new ArrayList<Shape>(mTouchAreas);
        for (int i = touchAreas.size() - 1; i >= 0; i--) {
            final Shape touchArea = touchAreas.get(i);
            final float[] local = touchArea.convertSceneCoordinatesToLocalCoordinates(x, y);
            if (touchArea.containsLocal(local) && touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
                    mBoundTouchArea = touchArea;
                }
                return true;
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }
}
