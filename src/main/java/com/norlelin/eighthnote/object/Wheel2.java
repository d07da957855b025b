/*
 * An invisible rectangle on a kinematic Box2D body that carries two spinning wheel sprites, one at
 * a fixed offset and one mirrored vertically about y = 400. The body moves the rectangle through
 * the connector, and the wheels follow as children. setPositionY moves both the body and the
 * mirrored sprite. setType chooses which of the two sprites are visible.
 */
package com.norlelin.eighthnote.object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.norlelin.eighthnote.manager.ResourcesManager;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Wheel2 extends Rectangle{
       boolean isActive = false;
       Body body;
       AnimatedSprite refRect;
       AnimatedSprite refRect2;

		public Wheel2(float pX, float pY, float wid, float hei, PhysicsWorld  pPhysicsWorld,  ResourcesManager resourcesManager,VertexBufferObjectManager vbom){		
			super(pX,pY,wid, hei,vbom);
            FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
            // Kinematic: it ignores gravity and collisions and moves only by the velocity or
            // transform set on it.
            body = PhysicsFactory.createBoxBody(pPhysicsWorld, this, BodyDef.BodyType.KinematicBody, fixtureDef);
            body.setFixedRotation(true);
            // Only the position is copied to the rectangle, so it never rotates with the body.
            pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false));
            this.setAlpha(0f);

            // A start x of -199 or less marks the wheel inactive; e.g. -200 gives false, -150
            // gives true.
            if(pX<=-199){
                this.isActive = false;
            }
            else{
                this.isActive = true;
            }


           // Child coordinates are relative to the rectangle, so this wheel sits at 15, 15 inside
           // it and spins once a second.
           refRect2 =  new AnimatedSprite(15,15, resourcesManager.gWheelRegion,vbom);
           refRect2.registerEntityModifier(new LoopEntityModifier( new RotationModifier(1f,0,360)));
           this.attachChild(refRect2);

           // Mirrored wheel: placed symmetrically about y = 400
           refRect =  new AnimatedSprite(15,15+(400-pY)*2, resourcesManager.gWheelRegion.deepCopy(),vbom);
           refRect.registerEntityModifier(new LoopEntityModifier( new RotationModifier(1f,0,360)));
           this.attachChild(refRect);




		}

        public void setPositionY(float t){
            // Keeps the body's x, converts the pixel height to metres by dividing by 32 and resets
            // the angle to 0. The mirrored sprite then uses the constructor's formula, e.g. t =
            // 350 gives 115.
            body.setTransform(this.getPhysicBody().getTransform().getPosition().x, t / 32, 0);
            refRect.setY(15+(400-t)*2);

        }

    public void moveX(int pX)
    {
        // Vertical speed is set to zero, so the wheel travels only horizontally.
        body.setLinearVelocity(new Vector2(pX, 0));
    }

        public Body getPhysicBody(){
            return body;
        }


        public boolean isActive(){
            return isActive;
        }

        public void setActive(boolean p){
            isActive = p;
        }

    public void setType(int type)
    {
        // 1 shows both wheels, 2 only the fixed one, and any other value only the mirrored one.
        if(type==1){
            refRect2.setAlpha(1);
            refRect.setAlpha(1);
        }
        else if(type==2){
            refRect2.setAlpha(1);
            refRect.setAlpha(0);
        }
        else{
            refRect2.setAlpha(0);
            refRect.setAlpha(1);
        }
    }
}
