/*
 * Builds a player sprite with two invisible Box2D bodies: a fixed-rotation dynamic box tagged
 * "player" that carries movement, and a gravity-free sensor box tagged "foot" whose contacts are
 * counted. Callers report the foot's contacts through increaseFootContacts and
 * decreaseFootContacts, and jump reads that count, so a jump only starts while the foot touches
 * something. animationMode links the animation methods: 0 plays the idle loop, 1 the walk loop and
 * 2 the one-shot jump frames. Each animation method switches only from the mode it expects.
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

public class Player2 extends BaseObject{
	Body body;
	Shape wholeBody;
	
	Body footBody;
	Shape foot;
	/**
	 * Number of current contacts of the foot sensor. jump only needs it above zero, so touching
	 * two surfaces (2) and then leaving one (1) still counts as grounded.
	 */
	private int footCounts = 0;
	
	
	/**
	 * 0 idle, 1 walking, 2 jumping; written by the animation methods, jump and
	 * increaseFootContacts.
	 */
	int animationMode = 0;
	

	public Player2(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, PhysicsWorld pPhysicsWorld, VertexBufferObjectManager vbom) {
		super(pX, pY, pTiledTextureRegion, pPhysicsWorld, vbom);
		mPhysicsWorld=pPhysicsWorld;
		createPhysics(pX, pY, pTiledTextureRegion, vbom);
	}

	/**
	 * Builds no physics, so body, footBody, wholeBody and foot stay null and the movement methods
	 * cannot be used on this instance.
	 */
	public Player2(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
		super(pX, pY, pTiledTextureRegion, vbom);
	}

	private void createPhysics(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
		// A 30x40 box at (100, 500), built with the shared manager's buffer manager, is the shape
		// the main body is sized from; the fixture has zero density, elasticity and friction.
		wholeBody = new Rectangle(100, 500, 30, 40, ResourcesManager.getInstance().vbom);
		FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, wholeBody, BodyDef.BodyType.DynamicBody, fixtureDef);
		body.setUserData("player");
		// Fixed rotation keeps the box upright on collisions, so the rotation copied to wholeBody
		// stays at zero.
		body.setFixedRotation(true);

		// The connector copies the body's position and rotation onto wholeBody every physics step;
		// the box is then hidden so only the sprite is seen.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wholeBody, body, true, true));
		wholeBody.setAlpha(0.0f);
		
		
		
		//Ayak
		
		foot = new Rectangle(0, 0, 40, 10, ResourcesManager.getInstance().vbom);
		FixtureDef fd = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
		// As a sensor the foot reports contacts but never pushes against or supports anything.
		fd.isSensor=true;
		footBody = PhysicsFactory.createBoxBody(mPhysicsWorld, foot, BodyDef.BodyType.DynamicBody, fd);
		footBody.setUserData("foot");
		// The scenes set the foot under the player every frame, so gravity must not pull it away
		// between frames.
		footBody.setGravityScale(0);
		// Only the position is copied to the foot shape, not the rotation.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(foot, footBody, true, false));
		foot.setAlpha(0.0f);
		
		
		// Idle loop: frames 0 to 9 at 100 ms each, one second per cycle.
		final int frameCount=10;
		final long eachTime=100;
		final long[] framesD = new long[frameCount];
		for(int i=0; i<framesD.length; i++){
			framesD[i]=eachTime;
		}
		final int[] frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
		if(!(isAnimationRunning())){
			animate(framesD, frames);
		}
		setScale(0.6f);
		
		
		
		
	}

	public void moveY(float pY)
	{
		// A vertical impulse of pY at the body centre; the x velocity is left as it is.
		body.applyLinearImpulse(new Vector2(0, pY), body.getWorldCenter(), true);
	}
	
	public void moveX(int pX)
	{
		// Replaces only the horizontal velocity and keeps the vertical one, so gravity and a jump
		// in progress go on; e.g. moveX(5) while falling at -3 gives (5, -3).
		body.setLinearVelocity(new Vector2(pX, body.getLinearVelocity().y));
	}
	
	public void startWalkAnimation(){
		
		// Switches only from idle; while walking or during a jump (mode 2) the call does nothing,
		// so the jump frames are not cut off.
		if(animationMode==0){
			animationMode = 1;
			stopAnimation();
			
			final int frameCount=10;
			final long eachTime=100;
			final long[] framesD = new long[frameCount];
			for(int i=0; i<framesD.length; i++){
				framesD[i]=eachTime;
			}
			// Walk frames 18 to 27 loop at 100 ms each.
			final int[] frames = new int[]{18, 19, 20, 21, 22, 23, 24, 25, 26, 27 };
			if(!(isAnimationRunning())){
				animate(framesD, frames);
			}
		}
	}
	
	public void stopWalkAnimation()
	{
		// Acts only while walking, so it does not replace the jump animation.
		if(animationMode==1){
			
			animationMode = 0;
			
			stopAnimation();
			
			final int frameCount=10;
			final long eachTime=100;
			final long[] framesD = new long[frameCount];
			for(int i=0; i<framesD.length; i++){
				framesD[i]=eachTime;
			}
			final int[] frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
			if(!(isAnimationRunning())){
				animate(framesD, frames);
			}
		}
	}
	
	
	
	
	
	
	public void die()
	{
		stopAnimation();
		// Zeroes horizontal speed only; vertical motion goes on.
		moveX(0);
	}
	
	public Body getPhysicBody(){
		return body;
	}
	
	public void jump(){
		// Jumps only while the foot touches something, setting vertical speed to 9 and keeping the
		// horizontal speed.
		if(footCounts>0){
			body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, 9));
			animationMode = 2;
			stopAnimation();
			
			final int frameCount=8;
			final long eachTime=100;
			final long[] framesD = new long[frameCount];
			for(int i=0; i<framesD.length; i++){
				framesD[i]=eachTime;
			}
			final int[] frames = new int[]{10, 11, 12, 13, 14, 15, 16, 17};
			if(!(isAnimationRunning())){
				// Frames 10 to 17 play once (loop false), 800 ms in total.
				animate(framesD, frames, false);
			}
		}
	}
	
	public void increaseFootContacts() {
		// Each new contact counts as a landing: the mode returns to idle and the idle loop
		// restarts, even if the player was walking.
		footCounts++;
		
		animationMode = 0;
		stopAnimation();
		final int frameCount=10;
		final long eachTime=100;
		final long[] framesD = new long[frameCount];
		for(int i=0; i<framesD.length; i++){
			framesD[i]=eachTime;
		}
		final int[] frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
		if(!(isAnimationRunning())){
			animate(framesD, frames);
		}
	}
	
	public void decreaseFootContacts(){
		footCounts--;
	}
	
	public int getFootContacts() {
		return footCounts;
	}

	public Shape getWholeBody(){
		return wholeBody;
	}
	
	/**
	 * Returns the same body as getPhysicBody.
	 */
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
