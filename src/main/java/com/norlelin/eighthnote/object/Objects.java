/*
 * Builds a platform as an invisible rectangle backed by a kinematic Box2D body tagged "ground". A
 * width-based choice picks which tile image is attached as its visible graphic. Two extra sprites
 * sit on top of it, hidden at first. On each activation, arrangeObjects may reveal one of them. A
 * static flag alternates which of the two is revealed, across all platforms. moveX drives the
 * platform by setting the body's horizontal velocity.
 */
package com.norlelin.eighthnote.object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.norlelin.eighthnote.manager.ResourcesManager;

import java.util.Random;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Objects extends Rectangle {
    public Objects(float pX, float pY, float wid, float hei, PhysicsWorld pPhysicsWorld,
                VertexBufferObjectManager vbom) {
        super(pX, pY, wid, hei, vbom);
        // Density, elasticity and friction are all 0. The body is kinematic, so it moves only by
        // the velocity set in moveX and not by forces.
        FixtureDef fixtureDef = PhysicsFactory
                .createFixtureDef(0, 0, 0);
        body = PhysicsFactory.createBoxBody(pPhysicsWorld, this,
                BodyDef.BodyType.KinematicBody,
                fixtureDef);
        body.setUserData("ground");
        body.setFixedRotation(true);
        // The connector copies the body's position onto the rectangle but not its rotation, and
        // rotation is also fixed on the body.
        pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body,
                true, false));
        this.setAlpha(0);
        // The tile is chosen by width: under 110 uses tileRegion at x 50, under 160 tileRegion2 at
        // 75, under 210 tileRegion3 at 100, and anything else tileRegion4 at 150. Example: a width
        // of 150 gets tileRegion2.
        if(wid < 110) {
            image = new Sprite(50, hei - 215, ResourcesManager.getInstance().tileRegion.deepCopy(), vbom);
        }

        else if(wid < 160) {
            image = new Sprite(75, hei - 215, ResourcesManager.getInstance().tileRegion2.deepCopy(), vbom);
        }

        else if(wid < 210) {
            image = new Sprite(100, hei - 215, ResourcesManager.getInstance().tileRegion3.deepCopy(), vbom);
        }

        else {
            image = new Sprite(150, hei - 215, ResourcesManager.getInstance().tileRegion4.deepCopy(), vbom);
        }

        this.attachChild(image);
        // A platform created at x −199 or further left starts inactive. Any other x starts active.
        if(pX <= -199) {
            isActive = false;
        }
        else
            isActive = true;


        // Both sprites are centred horizontally, with y set to half the region height above hei −
        // 1. They stay hidden until arrangeObjects shows one.
        object = new Sprite(wid/2, ResourcesManager.getInstance().objectRegion.getHeight()/2 + hei-1, ResourcesManager.getInstance().objectRegion.deepCopy(), vbom);
        object2 = new Sprite(wid/2, ResourcesManager.getInstance().objectRegion2.getHeight()/2 + hei-1, ResourcesManager.getInstance().objectRegion2.deepCopy(), vbom);
        this.attachChild(object);
        this.attachChild(object2);
        object.setVisible(false);
        object2.setVisible(false);
    }

    public void moveX(int pX) {
        body.setLinearVelocity(new Vector2(pX, 0));
    }

    public Body getPhysicBody() {
        return body;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean bool) {
        if(bool) {
            // Objects are rearranged before the flag is set, and only when activating, so a
            // deactivated platform keeps whatever it showed.
            arrangeObjects();
        }
        this.isActive = bool;
    }

    /* Randomly shows one of the two objects on wide platforms, alternating between them */
    public void arrangeObjects() {
        // The value runs from 0 to 100, and 34 of those 101 values are divisible by 3. That gives
        // each activation about a 34/101 chance to show an object, and only on platforms wider
        // than 110.
        randomNumber = r.nextInt(101);
        randomNumber = randomNumber % 3;
        if(randomNumber == 0 && this.getWidth() > 110) {
            // Because the flag is static, alternation is shared by every platform. It starts
            // false, so the first object ever shown is object2.
            if(isFirstObject) {
                object.setVisible(true);
                object2.setVisible(false);
                isFirstObject = false;
            }
            else {
                object.setVisible(false);
                object2.setVisible(true);
                isFirstObject = true;
            }
        }
        else {
            object.setVisible(false);
            object2.setVisible(false);
        }
    }

    boolean isActive = false;
    int randomNumber;
    Random r = new Random();
    Body body;
    static boolean isFirstObject = false;
    Sprite image;
    Sprite object;
    Sprite object2;
}
