/*
 * Shows the splash image centred on the 450 by 800 camera with the alien head drawn over it, and
 * frees both sprites and the scene itself when disposed.
 */
package com.norlelin.eighthnote.scene;

import android.content.Intent;

import com.norlelin.eighthnote.base.BaseScene;
import com.norlelin.eighthnote.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * The first scene: the splash image with the alien head above it, until the menu replaces it.
 */
public class SplashScene extends BaseScene {
    /**
     * Kept as fields only so disposeScene can detach and dispose them.
     */
    private Sprite splash;
    private Sprite alienHead;

    @Override
    public void createScene() {
        splash = new Sprite(225, 400, resourcesManager.splashRegion, vbom);
        attachChild(splash);
        // Attached after the splash so it draws on top, 80 units above the splash's centre.
        alienHead = new Sprite(225, 480, resourcesManager.alienHeadRegion, vbom);
        attachChild(alienHead);
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        splash.detachSelf();
        splash.dispose();
        alienHead.detachSelf();
        alienHead.dispose();
        this.detachSelf();
        this.dispose();
    }

    @Override
    public void onPauseScene() {
    }

    @Override
    public void onResumeScene() {
    }

    @Override
    public void onDestroyScene() {
    }

    @Override
    public boolean onResultScene(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
