/*
 * Creates a visible black kinematic box tagged "ground" that moves horizontally through moveX,
 * with a physics connector copying the body position onto the rectangle. It carries an active flag
 * that starts false when created at X of -199 or less and true otherwise.
 */
package com.norlelin.eighthnote.object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class Objects2MiddleWall extends Rectangle {
 
	boolean isActive=false;
	
	Body body;
	
    public Objects2MiddleWall(float pX, float pY, float wid, float hei,
	 final PhysicsWorld pPhysicsWorld, final VertexBufferObjectManager vbom) {
		super(pX, pY, wid, hei, vbom);
		
		
		// Zero density, elasticity and friction; as a kinematic body it ignores gravity and is not
		// pushed by contacts, so only the velocity set in moveX moves it.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
		this.body = PhysicsFactory.createBoxBody(pPhysicsWorld, this, BodyDef.BodyType.KinematicBody, wallFixtureDef);
		this.body.setUserData("ground");
		body.setFixedRotation(true);
		
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false));
		
		setColor(Color.BLACK);

		if(pX <= -199){
			isActive =false;
		}else{
			isActive=true;
		}
       
	}
	
	/**
	 * Replaces the whole velocity, so vertical speed is always zero after this call.
	 */
	public void moveX(int pX) {	
		this.body.setLinearVelocity(new Vector2(pX, 0));
	}
	
	public Body getPhysicBody(){
		return this.body;
	}
	
	public boolean isActive(){
		return this.isActive;
	}
	public void setActive(boolean active){
		this.isActive = active;
	}
	
	
	


	
	
}
