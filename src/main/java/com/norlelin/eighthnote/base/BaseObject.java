/*
 * An AnimatedSprite that may carry the Box2D world it belongs to.
 */
package com.norlelin.eighthnote.base;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated game object; the physics world is kept for subclasses that build bodies in it.
 */
public class BaseObject extends AnimatedSprite {
    /**
     * Stays null when the constructor without a world is used, so subclasses must not rely on it
     * then.
     */
    protected PhysicsWorld mPhysicsWorld;

    public BaseObject(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, PhysicsWorld pPhysicsWorld, VertexBufferObjectManager vbom) {
        super(pX, pY, pTiledTextureRegion, vbom);
        mPhysicsWorld = pPhysicsWorld;
    }

    /**
     * Suits sprites that need no physics body.
     */
    public BaseObject(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTiledTextureRegion, vbom);
    }
}
