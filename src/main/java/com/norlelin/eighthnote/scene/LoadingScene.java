package com.norlelin.eighthnote.scene;

import android.content.Intent;

import com.norlelin.eighthnote.base.BaseScene;
import com.norlelin.eighthnote.manager.SceneManager;

import org.andengine.entity.text.Text;

/**
 * Shown while a level or the menu loads. It is built once and reused for every load.
 */
public class LoadingScene extends BaseScene {

    @Override
    public void createScene() {
        attachChild(new Text(225, 400, resourcesManager.fLoading, "Loading...", vbom));
    }

    @Override
    public void onBackKeyPressed() {
        // Nothing to go back to while loading.
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LOADING;
    }

    @Override
    public void disposeScene() {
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
