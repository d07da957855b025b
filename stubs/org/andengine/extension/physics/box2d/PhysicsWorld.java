// Stand-in for AndEngine's Box2D extension PhysicsWorld: steps a gdx-box2d World on each update,
// then puts each connected shape where its body is, on every update.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

import java.util.ArrayList;

public class PhysicsWorld implements IUpdateHandler {
    protected static final int VELOCITY_ITERATIONS = 8;
    protected static final int POSITION_ITERATIONS = 8;

    protected final World mWorld;
    private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

    public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
        mWorld = new World(pGravity, pAllowSleep);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        step(pSecondsElapsed);
        updatePhysicsConnectors();
    }

    protected void step(final float pSeconds) {
        mWorld.step(pSeconds, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
    }

    protected void updatePhysicsConnectors() {
        for (final PhysicsConnector physicsConnector : mPhysicsConnectors) {
            // Connectors are called without the elapsed seconds here, while AndEngine's
            // PhysicsConnector takes them in onUpdate(float).
            physicsConnector.onUpdate();
        }
    }

    @Override
    public void reset() {
    }

    public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectors.add(pPhysicsConnector);
    }

    public void setContactListener(final ContactListener pContactListener) {
        mWorld.setContactListener(pContactListener);
    }

    public Body createBody(final BodyDef pBodyDef) {
        return mWorld.createBody(pBodyDef);
    }
}
