// Stand-in for AndEngine's Box2D extension PhysicsFactory: fixtures and box bodies in a
// PhysicsWorld, a box the size of its shape at the shape's scene centre.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.Entity;

public class PhysicsFactory {
    public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        return fixtureDef;
    }

    public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Entity pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        final float ratio = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
        final float[] sceneCenter = pShape.getSceneCenterCoordinates();
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(sceneCenter[0] / ratio, sceneCenter[1] / ratio);
        final Body body = pPhysicsWorld.createBody(bodyDef);
        final PolygonShape box = new PolygonShape();
        // Here the box takes the unscaled width and height and the body gets no angle, whereas
        // AndEngine's createBoxBody uses the shape's scaled size and its rotation.
        box.setAsBox(pShape.getWidth() / 2 / ratio, pShape.getHeight() / 2 / ratio);
        pFixtureDef.shape = box;
        body.createFixture(pFixtureDef);
        box.dispose();
        return body;
    }
}
