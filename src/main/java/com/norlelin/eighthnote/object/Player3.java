/*
 * A player variant whose main body is steered by setting whole velocities instead of jumping. It
 * builds the same hidden "player" box and gravity-free "foot" sensor and switches between idle and
 * walk frames through animationMode. Here the foot count is only kept and returned, and
 * increaseFootContacts leaves the animation alone.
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

public class Player3 extends BaseObject{
	Body body;
	Shape wholeBody;
	
	Body footBody;
	Shape foot;
	/**
	 * Changed by increaseFootContacts and decreaseFootContacts and read only through
	 * getFootContacts in this class.
	 */
	private int footCounts = 0;
	
	
	int animationMode = 0;
	

	public Player3(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, PhysicsWorld pPhysicsWorld, VertexBufferObjectManager vbom) {
		super(pX, pY, pTiledTextureRegion, pPhysicsWorld, vbom);
		mPhysicsWorld=pPhysicsWorld;
		createPhysics(pX, pY, pTiledTextureRegion, vbom);
	}

	/**
	 * Without a physics world no bodies are built, so body stays null.
	 */
	public Player3(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
		super(pX, pY, pTiledTextureRegion, vbom);
	}

	private void createPhysics(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
		// Main body shape: a 30x40 box at (100, 500) with zero density, elasticity and friction,
		// hidden after its connector is set up.
		wholeBody = new Rectangle(100, 500, 30, 40, ResourcesManager.getInstance().vbom);
		FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, wholeBody, BodyDef.BodyType.DynamicBody, fixtureDef);
		body.setUserData("player");
		body.setFixedRotation(true);

		// Position and rotation of the body are copied to wholeBody each physics step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wholeBody, body, true, true));
		wholeBody.setAlpha(0.0f);
		
		
		
		//Ayak
		
		foot = new Rectangle(0, 0, 40, 10, ResourcesManager.getInstance().vbom);
		FixtureDef fd = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
		// The sensor foot reports contacts without colliding.
		fd.isSensor=true;
		footBody = PhysicsFactory.createBoxBody(mPhysicsWorld, foot, BodyDef.BodyType.DynamicBody, fd);
		footBody.setUserData("foot");
		// The scenes set the foot under the player every frame, so gravity must not pull it away
		// between frames.
		footBody.setGravityScale(0);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(foot, footBody, true, false));
		foot.setAlpha(0.0f);
		
		
		// Idle loop: frames 0 to 9 at 100 ms each.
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
		// An impulse adds to the current vertical speed instead of replacing it.
		body.applyLinearImpulse(new Vector2(0, pY), body.getWorldCenter(), true);
	}
	
	public void moveX(int pX)
	{
		// Sets horizontal speed and keeps vertical speed, e.g. moveX(3) at (0, -2) gives (3, -2).
		body.setLinearVelocity(new Vector2(pX, body.getLinearVelocity().y));
	}
	
	public void startWalkAnimation(){
		
		// Walk frames 18 to 27 start only from idle.
		if(animationMode==0){
			animationMode = 1;
			stopAnimation();
			
			final int frameCount=10;
			final long eachTime=100;
			final long[] framesD = new long[frameCount];
			for(int i=0; i<framesD.length; i++){
				framesD[i]=eachTime;
			}
			final int[] frames = new int[]{18, 19, 20, 21, 22, 23, 24, 25, 26, 27 };
			if(!(isAnimationRunning())){
				animate(framesD, frames);
			}
		}
	}
	
	public void stopWalkAnimation()
	{
		// Back to the idle loop only from walking.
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
		// Horizontal speed goes to zero; vertical speed is kept.
		moveX(0);
	}
	
	public Body getPhysicBody(){
		return body;
	}
	
	public void moveUp(){
		// Sets the whole velocity to (0, 5), so any horizontal speed from moveX is dropped.
		body.setLinearVelocity(new Vector2(0, 5));
	}
	
	public void moveDown(){
		// (0, -3): a slower speed in the opposite vertical direction, with horizontal speed
		// cleared again.
		body.setLinearVelocity(new Vector2(0, -3));
	}
	
	public void moveMiddle(){
		// Stops the body fully; being dynamic, it is still pulled by world gravity on the next
		// step.
		body.setLinearVelocity(new Vector2(0,0));
	}
	
	public void increaseFootContacts() {
		footCounts++;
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
