package com.norlelin.eighthnote.base;

import android.content.Intent;

import com.norlelin.eighthnote.GameActivity;
import com.norlelin.eighthnote.extras.UserData;
import com.norlelin.eighthnote.manager.ResourcesManager;
import com.norlelin.eighthnote.manager.SceneManager.SceneType;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base of every scene: takes the engine, activity, camera and buffer manager from
 * ResourcesManager and builds itself. createScene() runs inside this constructor, so it runs
 * before the subclass's own field initializers, which come after it.
 */
public abstract class BaseScene extends Scene {
    protected Engine engine;
    protected GameActivity activity;
    protected ResourcesManager resourcesManager;
    protected VertexBufferObjectManager vbom;
    protected BoundCamera camera;

    public BaseScene() {
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        createScene();
    }

    /**
     * A button in the scenes' pattern, registered as a touch area: it grows to 1.1 on ACTION_DOWN,
     * shrinks back on ACTION_MOVE, and on ACTION_UP plays its sound unless muted and runs its
     * action once the 0.1 s shrink has finished. The caller attaches it.
     */
    protected AnimatedSprite createButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int pTileIndex, final Sound pSound, final Runnable pAction) {
        AnimatedSprite button = new AnimatedSprite(pX, pY, pTiledTextureRegion.deepCopy(), vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (pTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    registerEntityModifier(new ScaleModifier(0.1f, 1f, 1.1f));
                }
                if (pTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f));
                }
                if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    if (!UserData.getInstance().isSoundMuted()) {
                        pSound.play();
                    }
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            pAction.run();
                        }
                    });
                }
                return true;
            }
        };
        button.setCurrentTileIndex(pTileIndex);
        registerTouchArea(button);
        return button;
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneType getSceneType();

    public abstract void disposeScene();

    public abstract void onPauseScene();

    public abstract void onResumeScene();

    public abstract void onDestroyScene();

    public abstract boolean onResultScene(int requestCode, int resultCode, Intent data);
}
