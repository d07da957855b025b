/*
 * A spinning sprite that move sends horizontally from x 600 to x -200 at a chosen height. The
 * isActive flag is only kept here.
 */
package com.norlelin.eighthnote.object;

import com.norlelin.eighthnote.base.BaseObject;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Wheel3 extends BaseObject {

    boolean isActive = false;
    int objIndex = 0;


    public Wheel3(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTiledTextureRegion, vbom);
        startInit();

    }


    public void startInit() {

         registerEntityModifier(new LoopEntityModifier(
                 new RotationModifier(1f, 0, 360)       //DÖNDÜREN
         ));
    }

    public void move(float startY, float time){

        startInit();
        setPosition(600,startY);

        // Covers 800 px in time seconds, e.g. time 4 gives 200 px per second. Because the position
        // is reset to 600 first, each run starts from the same x.
        registerEntityModifier(
                new MoveXModifier(time,600,-200));
    }

    public boolean isActive(){
        return isActive;
    }

    public void setActive(boolean p){
        isActive = p;
    }


}
