/*
 * Builds an animated sprite with an invisible dynamic body box and a sensor foot box, both created
 * only by the constructor that takes a physics world. moveX, moveY and jump act on the main body,
 * and jump fires only while the foot contact count, changed through increaseFootContacts and
 * decreaseFootContacts, is above zero. One looping animation starts at construction, and within
 * this class only die stops it.
 */
package com.norlelin.eighthnote.object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.norlelin.eighthnote.base.BaseObject;
import com.norlelin.eighthnote.manager.ResourcesManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.Shape;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Player1Yedek extends BaseObject {

	Shape wholeBody,foot;
	Body body,footBody;
	private int footCounts = 0;
	

	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------

	public Player1Yedek(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			PhysicsWorld pPhysicsWorld, VertexBufferObjectManager vbom) {
		super(pX, pY, pTiledTextureRegion, pPhysicsWorld, vbom);

		mPhysicsWorld = pPhysicsWorld;
		createPhysics(pX, pY, pTiledTextureRegion, vbom);
	}

	/**
	 * Creates no bodies, so body and footBody stay null and the movement methods need the other
	 * constructor.
	 */
	public Player1Yedek(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbom) {
		super(pX, pY, pTiledTextureRegion, vbom);
		
		}

	private void createPhysics(final float pX, final float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbom) {

		// Fixed at (100, 500) and sized 30 by 40, whatever pX and pY are.
		wholeBody = new Rectangle(100, 500, 30, 40, ResourcesManager
	            .getInstance().vbom);
		FixtureDef playerFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, wholeBody,
				BodyDef.BodyType.DynamicBody, playerFixtureDef);
		body.setUserData("player");
		body.setFixedRotation(true);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wholeBody, body, true, true));	
	
		wholeBody.setAlpha(0);
		
        foot = new Rectangle(0, 0, 40, 10, ResourcesManager
	            .getInstance().vbom);

		FixtureDef footFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
		footFixtureDef.isSensor = true;
		footBody = PhysicsFactory.createBoxBody(mPhysicsWorld, foot,
				BodyDef.BodyType.DynamicBody, footFixtureDef);
		// No gravity scale is set, so unlike Player's foot this one falls under normal gravity.
		footBody.setUserData("foot");

		 mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(foot, footBody, true, false));
		 foot.setAlpha(0);

	
	// The first frame shows for 1000 ms and the next three for 100 ms each, so one loop lasts 1300
	// ms.
	long[] framesD = {1000,100,100,100};
		int[] frames = {0,1,2,3};

		if (!this.isAnimationRunning()) {
			animate(framesD, frames);
		}

	}

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------
    public void moveY(float pY) {
		// Applies an upward impulse at the centre of mass, so the result adds to the current
		// vertical velocity.
		this.body.applyLinearImpulse(new Vector2(0, pY), body.getWorldCenter(), true);
		
	}
	public void moveX(int pX) {
		this.body.setLinearVelocity(new Vector2(pX, body.getLinearVelocity().y));

	}
	
	public void die(){
		this.stopAnimation();
		this.moveX(0);
		
	}
	
	public Body getPhysicBody(){
		return this.body;
	}

	public void jump(){
         if(footCounts > 0){
        // Replaces vertical speed with 15 and keeps horizontal speed; no animation change happens
        // here.
        body.setLinearVelocity(new Vector2(body.getLinearVelocity().x,15));
        }
	}
	
	public void increaseFootContacts() {
		footCounts++;
		
	}
	
	public void decreaseFootContacts() {
		footCounts--;
	}
	
	public int getFootContacts() {
		return footCounts;
		
	}

	public Shape getWholeBody() {
		return wholeBody;
	}

	public Body getBody() {
		return body;
	}

	public Body getFootBody() {
		return footBody;
	}

	public Shape getFoot() {
		return foot;
	}

	

	
}
