// Stand-in for AndEngine's Shape: an entity that can be a touch area and collide with others.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public abstract class Shape extends Entity {
    public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    /** Nothing is drawn here, so this is never called. */
    protected void preDraw(final GLState pGLState, final Camera pCamera) {
    }

    /** Whether a point of this shape's own space lies on it (never when a scale on the way is 0). */
    public boolean containsLocal(final float[] pLocal) {
        return pLocal[0] >= 0 && pLocal[0] <= mWidth && pLocal[1] >= 0 && pLocal[1] <= mHeight;
    }

    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }

    /** Whether the scene-space boxes around the two shapes overlap. */
    public boolean collidesWith(final Shape pOtherShape) {
        final float[] box = getSceneBox();
        final float[] other = pOtherShape.getSceneBox();
        return box[0] < other[2] && other[0] < box[2] && box[1] < other[3] && other[1] < box[3];
    }

    private float[] getSceneBox() {
        final float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (final float[] corner : new float[][]{{0, 0}, {mWidth, 0}, {0, mHeight}, {mWidth, mHeight}}) {
            final float[] scene = convertLocalCoordinatesToSceneCoordinates(corner[0], corner[1]);
            box[0] = Math.min(box[0], scene[0]);
            box[1] = Math.min(box[1], scene[1]);
            box[2] = Math.max(box[2], scene[0]);
            box[3] = Math.max(box[3], scene[1]);
        }
        return box;
    }
}
