/*
 * A still sprite with a looping fire animation attached as a child. isActive is only stored and
 * returned here.
 */
package com.norlelin.eighthnote.object;

import com.norlelin.eighthnote.manager.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class WheelFire extends Sprite {

    AnimatedSprite fire;
    boolean isActive = false;
    int objIndex = 0;


    public WheelFire(float pX, float pY, ITextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTiledTextureRegion, vbom);

        startInit(vbom);
    }


    public void startInit(VertexBufferObjectManager vbom) {

         // Placed at 25, 70 in the sprite's own coordinates, on a copy of gFireRegion, so its
         // frame changes do not move the shared region. animate(50) shows each frame for 50 ms in
         // a loop.
         fire =  new AnimatedSprite(25,70, ResourcesManager.getInstance().gFireRegion.deepCopy(),vbom);
        this.attachChild(fire);
        fire.animate(50);
    }



    public boolean isActive(){
        return isActive;
    }

    public void setActive(boolean p){
        isActive = p;
    }


}
