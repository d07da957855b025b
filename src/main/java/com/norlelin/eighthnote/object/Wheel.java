/*
 * A sprite that turns a full circle every second from construction; move adds a looping rise and
 * fall on top. The isActive flag and objIndex are only kept here.
 */
package com.norlelin.eighthnote.object;

import com.norlelin.eighthnote.base.BaseObject;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Wheel extends BaseObject {

    boolean isActive = false;
    int objIndex = 0;


    public Wheel(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTiledTextureRegion, vbom);
        startInit();
    }


    public void startInit() {

         registerEntityModifier(new LoopEntityModifier(
                 new RotationModifier(1f, 0, 360)       //DÖNDÜREN
         ));
    }

    public void move(){

        // One cycle lasts 11.4 s: rise 60 px in 1.2 s, 6 s of alpha 0.99 to 1, drop back in 1.2 s,
        // then 3 s more of alpha. The heights are fixed from getY() when move is called, so a
        // later call adds a second loop around the new position.
        registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(

                        new SequenceEntityModifier(
                                new SequenceEntityModifier(
                                        new MoveYModifier(1.2f,getY(), getY()-60),
                                        new AlphaModifier(6,0.99f,  1)),
                                new MoveYModifier(1.2f,getY()-60, getY()),
                                new AlphaModifier(3,0.99f,  1)
                        ))
                )
        );

    }

    public boolean isActive(){
        return isActive;
    }

    public void setActive(boolean p){
        isActive = p;
    }


}
