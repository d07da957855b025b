/*
 * Builds an invisible kinematic box with two attached box sprites: one centred on the box, and a
 * second placed at a height worked out from the box's own Y. The constructor picks the texture
 * region for both sprites from the width and height pair, and setType later decides which of the
 * two is shown. Callers move the box through moveX, which sets the body's velocity. The registered
 * connector copies the body position back onto this rectangle, and the active flag is only stored
 * for callers to read and change.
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

public class Objects2 extends Rectangle {
 
	Sprite refSprite;
	Sprite image;
    boolean isActive=false;
	
	Body body;
	
    public Objects2(float pX, float pY, float wid, float hei,
	 final PhysicsWorld pPhysicsWorld, final VertexBufferObjectManager vbom) {
		super(pX, pY, wid, hei, vbom);
		
		
		// Zero density, elasticity and friction; as a kinematic body it ignores gravity, so only
		// the velocity set in moveX moves it, and it carries the user data "ground", the same tag
		// Objects2MiddleWall uses.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
		this.body = PhysicsFactory.createBoxBody(pPhysicsWorld, this, BodyDef.BodyType.KinematicBody, wallFixtureDef);
		this.body.setUserData("ground");
		body.setFixedRotation(true);
		
		// Only position is copied from the body onto this rectangle; rotation is not, and the
		// body's rotation is fixed anyway.
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false));
		
		// Hides the rectangle's own fill; the alpha of the attached sprites is set separately in
		// setType.
		setAlpha(0);

		// X of -199 or less starts inactive, anything to the right starts active; e.g. pX = -200
		// gives false and pX = -150 gives true.
		if(pX <= -199){
			isActive =false;
		}else{
			isActive=true;
		}

		  // Child positions are in the box's local space, so (wid/2, hei/2) centres the image;
		  // only the exact size pairs below pick their own region, and any other size, e.g. 160 by
		  // 80, falls through to gUpsideDownBoxes8.
		  if(wid==40 && hei==40){
				image = new Sprite(wid/2,hei/2,ResourcesManager.getInstance().gUpsideDownBoxes.deepCopy(),vbom);
			}
			else if(wid==40 && hei==80){
				image = new Sprite(wid/2,hei/2,ResourcesManager.getInstance().gUpsideDownBoxes2.deepCopy(),vbom);
			}
			else if(wid==100 && hei==40){
				image = new Sprite(wid/2,hei/2,ResourcesManager.getInstance().gUpsideDownBoxes3.deepCopy(),vbom);
			}
			else if(wid==100 && hei==80){
				image = new Sprite(wid/2,hei/2,ResourcesManager.getInstance().gUpsideDownBoxes4.deepCopy(),vbom);
			}
			else if(wid==150 && hei==40){
				image = new Sprite(wid/2,hei/2,ResourcesManager.getInstance().gUpsideDownBoxes5.deepCopy(),vbom);
			}
			else if(wid==150 && hei==80){
				image = new Sprite(wid/2,hei/2,ResourcesManager.getInstance().gUpsideDownBoxes6.deepCopy(),vbom);
			}
			else if(wid==160 && hei==40){
				image = new Sprite(wid/2,hei/2,ResourcesManager.getInstance().gUpsideDownBoxes7.deepCopy(),vbom);
			}
			else{
				image = new Sprite(wid/2,hei/2,ResourcesManager.getInstance().gUpsideDownBoxes8.deepCopy(),vbom);
			}
		  attachChild(image);
		  
		  // position of the mirrored copy, relative to this box
		  float refX,refY;
		  // Because refY subtracts pY, the second sprite's height on screen does not depend on pY
		  // within each branch; e.g. pY = 600 and hei = 80 give refY = 320 - 600 = -280, far below
		  // the box in its local space.
		  if(pY > 490){
			  if(hei==40){
				  refY=300 - pY;
			  }else{
				  refY=320 - pY ;
			  }
			  
		  }else{
		   refY=400-pY;
		  }
		  refX=wid/2;
		  // Uses the same size-to-region choice as image, so both sprites always show the same
		  // region.
		  if(wid==40 && hei==40){
				refSprite = new Sprite(refX,refY,ResourcesManager.getInstance().gUpsideDownBoxes.deepCopy(),vbom);
			}
			else if(wid==40 && hei==80){
				refSprite = new Sprite(refX,refY,ResourcesManager.getInstance().gUpsideDownBoxes2.deepCopy(),vbom);
			}
			else if(wid==100 && hei==40){
				refSprite = new Sprite(refX,refY,ResourcesManager.getInstance().gUpsideDownBoxes3.deepCopy(),vbom);
			}
			else if(wid==100 && hei==80){
				refSprite = new Sprite(refX,refY,ResourcesManager.getInstance().gUpsideDownBoxes4.deepCopy(),vbom);
			}
			else if(wid==150 && hei==40){
				refSprite = new Sprite(refX,refY,ResourcesManager.getInstance().gUpsideDownBoxes5.deepCopy(),vbom);
			}
			else if(wid==150 && hei==80){
				refSprite = new Sprite(refX,refY,ResourcesManager.getInstance().gUpsideDownBoxes6.deepCopy(),vbom);
			}
			else if(wid==160 && hei==40){
				refSprite = new Sprite(refX,refY,ResourcesManager.getInstance().gUpsideDownBoxes7.deepCopy(),vbom);
			}
			else{
				refSprite = new Sprite(refX,refY,ResourcesManager.getInstance().gUpsideDownBoxes8.deepCopy(),vbom);
			}
	      attachChild(refSprite);
	}
	
	/**
	 * Replaces the whole velocity, so vertical speed becomes zero, and the kinematic body keeps
	 * this speed until the next call.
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
	
	
	/**
	 * Type 1 shows both sprites, type 2 only the centred image, and any other value only the
	 * second sprite; the body and its collisions are not changed.
	 */
	public void setType(int type){
    	
		if(type==1){
			image.setAlpha(1);
			refSprite.setAlpha(1);
		}else if(type ==2){
			image.setAlpha(1);
			refSprite.setAlpha(0);
		}else{
			image.setAlpha(0);
			refSprite.setAlpha(1);
		}
		
    }


	
	
}
