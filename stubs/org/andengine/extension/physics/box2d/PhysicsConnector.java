// Stand-in for AndEngine's Box2D extension PhysicsConnector: puts a shape at its body's position
// (metres times 32 pixels) and, when asked, at its angle.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;

public class PhysicsConnector {
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

    private final Entity mShape;
    private final Body mBody;
    private final boolean mUpdatePosition;
    private final boolean mUpdateRotation;

    public PhysicsConnector(final Entity pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
        mShape = pShape;
        mBody = pBody;
        mUpdatePosition = pUpdatePosition;
        mUpdateRotation = pUpdateRotation;
    }

    void onUpdate() {
        if (mUpdatePosition) {
            final Vector2 position = mBody.getPosition();
            mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT, position.y * PIXEL_TO_METER_RATIO_DEFAULT);
        }
        if (mUpdateRotation) {
            mShape.setRotation((float) -Math.toDegrees(mBody.getAngle()));
        }
    }
}
