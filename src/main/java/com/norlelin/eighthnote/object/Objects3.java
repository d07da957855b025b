/*
 * Creates an invisible kinematic box tagged "platform" whose only visible part is one attached box
 * sprite, placed near its top or bottom edge depending on how high the box sits. A physics
 * connector copies the body position onto the rectangle, and moveX sets its horizontal velocity.
 * An active flag starts false at X of -199 or less and true otherwise.
 */
package com.norlelin.eighthnote.object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.norlelin.eighthnote.manager.ResourcesManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Objects3 extends Rectangle {
 
	Sprite image;
	boolean isActive=false;
	
	Body body;
	
	
    public Objects3(float pX, float pY, float wid, float hei,
	 final PhysicsWorld pPhysicsWorld, final VertexBufferObjectManager vbom) {
		super(pX, pY, wid, hei, vbom);
		
		
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
		this.body = PhysicsFactory.createBoxBody(pPhysicsWorld, this, BodyDef.BodyType.KinematicBody, wallFixtureDef);
		this.body.setUserData("platform");
		body.setFixedRotation(true);
		
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false));
		
		setAlpha(0);


		 // Child coordinates are relative to the box's lower left, so below Y 400 the sprite sits
		 // 150 under the top edge, and otherwise 150 above the bottom edge; e.g. hei = 300 puts it
		 // at local Y 150 in either case, always at local X 25.
		 if(pY<400){
			 image = new Sprite(25,hei-150,ResourcesManager.getInstance().gBoxRegion.deepCopy(),vbom);
		 }
		 else{
			 image = new Sprite(25,150,ResourcesManager.getInstance().gBoxRegion.deepCopy(),vbom);
		 }
		 
	     attachChild(image);
		
		
	      
		
		
		if(pX <= -199){
			isActive =false;
		}else{
			isActive=true;
		}
		
		
       
	}
	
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
