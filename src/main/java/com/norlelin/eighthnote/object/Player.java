/*
 * Builds the player as an animated sprite with two physics bodies: an invisible dynamic box that
 * carries the player's motion, and a sensor foot box with no gravity. moveX, moveY and jump act
 * only on the main body, while a count of foot contacts, changed through increaseFootContacts and
 * decreaseFootContacts, decides whether jump may fire. Animation switches between an idle loop, a
 * walk loop and a jump run that plays once, and animationMode keeps repeated start or stop calls
 * from restarting a loop. Only the constructor that takes a physics world creates the bodies.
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

public class Player extends BaseObject {

	Shape wholeBody,foot;
	Body body,footBody;
	/**
	 * Number of contacts currently counted on the foot; jump acts only while it is above zero.
	 */
	private int footCounts = 0;
	// 0 = idle, 1 = walking, 2 = jumping
	int animationMode = 0;

	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------

	public Player(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			PhysicsWorld pPhysicsWorld, VertexBufferObjectManager vbom) {
		super(pX, pY, pTiledTextureRegion, pPhysicsWorld, vbom);

		mPhysicsWorld = pPhysicsWorld;
		createPhysics(pX, pY, pTiledTextureRegion, vbom);
	}

	/**
	 * Creates no bodies, so body, footBody, wholeBody and foot stay null and the movement methods
	 * need the other constructor.
	 */
	public Player(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbom) {
		super(pX, pY, pTiledTextureRegion, vbom);
		
		}

	private void createPhysics(final float pX, final float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbom) {

		// Placed at (100, 500) and sized 30 by 40 whatever pX and pY are, using the resource
		// manager's buffer manager rather than vbom.
		wholeBody = new Rectangle(100, 500, 30, 40, ResourcesManager
	            .getInstance().vbom);
		FixtureDef playerFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, wholeBody,
				BodyDef.BodyType.DynamicBody, playerFixtureDef);
		body.setUserData("player");
		body.setFixedRotation(true);

		// Copies both position and rotation onto wholeBody; fixed rotation keeps the angle at its
		// starting value.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wholeBody, body, true, true));	
	
		wholeBody.setAlpha(0);
		
        foot = new Rectangle(0, 0, 40, 10, ResourcesManager
	            .getInstance().vbom);

		FixtureDef footFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
		// As a sensor the foot reports contacts but neither pushes nor is pushed by other
		// fixtures.
		footFixtureDef.isSensor = true;
		footBody = PhysicsFactory.createBoxBody(mPhysicsWorld, foot,
				BodyDef.BodyType.DynamicBody, footFixtureDef);
		footBody.setUserData("foot");
		// the scenes set the foot under the player every frame, so gravity must not pull it away
		// between frames.
		footBody.setGravityScale(0);

		 mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(foot, footBody, true, false));
		 foot.setAlpha(0);

	
	// Starts the idle loop: frames 0 to 9 at 100 ms each, one second per cycle.
	long[] framesD = {100,100,100,100,100,100,100,100,100,100};
		int[] frames = {0,1,2,3,4,5,6,7,8,9};

		if (!this.isAnimationRunning()) {
			animate(framesD, frames);
		}

	}

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------
    public void moveY(float pY) {
		// An impulse adds to the current vertical velocity, unlike jump, which overwrites it.
		this.body.applyLinearImpulse(new Vector2(0, pY), body.getWorldCenter(), true);
		
	}
	public void moveX(int pX) {
		// Keeps the current vertical speed, so rising or falling continues while the horizontal
		// speed changes.
		this.body.setLinearVelocity(new Vector2(pX, body.getLinearVelocity().y));

	}
	
	public void die(){
		this.stopAnimation();
		this.moveX(0);
		
	}
	
	public Body getPhysicBody(){
		return this.body;
	}
	
	  public void startWalkAnimation(){
		 // Only switches from idle; in jump mode 2 the call does nothing, so walking never cuts
		 // the jump frames short, and stopAnimation first clears the running state so the new loop
		 // always starts.
		 if(animationMode == 0){
			 animationMode =1;
			 this.stopAnimation();
			 long[] framesD = {100,100,100,100,100,100,100,100,100,100};
		int[] frames = {18,19,20,21,22,23,24,25,26,27};

		if (!this.isAnimationRunning()) {
			animate(framesD, frames);
		}
		 }
	
	}
	
	public void stopWalkAnimation(){
		if(animationMode == 1){
			animationMode=0;
		this.stopAnimation();
		long[] framesD = {100,100,100,100,100,100,100,100,100,100};
		int[] frames = {0,1,2,3,4,5,6,7,8,9};

		if (!this.isAnimationRunning()) {
			animate(framesD, frames);
		}
		}
	}
	
	
		 public void jump(){
			 // Sets vertical speed to 15 outright, so jump height does not depend on how fast the
			 // player was falling, and frames 10 to 17 play once because looping is false.
			 if(footCounts > 0){
		body.setLinearVelocity(new Vector2(body.getLinearVelocity().x,15));
		animationMode = 2;
		 this.stopAnimation();
		 long[] framesD = {100,100,100,100,100,100,100,100};
         int[] frames = {10,11,12,13,14,15,16,17};

		if (!this.isAnimationRunning()) {
			animate(framesD, frames, false);
		}
		 }
	}

	
	public void increaseFootContacts() {
		// Each new contact resets to idle and restarts frames 0 to 9, even over the walk loop;
		// since the mode is now 0, the next startWalkAnimation call switches back to walking.
		footCounts++;
		animationMode = 0;
		this.stopAnimation();
		long[] framesD = {100,100,100,100,100,100,100,100,100,100};
		int[] frames = {0,1,2,3,4,5,6,7,8,9};

		if (!this.isAnimationRunning()) {
			animate(framesD, frames);
		}
		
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
