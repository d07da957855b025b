/*
 * Sets up the game for AndEngine, which calls onCreateEngineOptions, onSetContentView,
 * onCreateResources, onCreateScene and onPopulateScene in that order. The camera made in the first
 * step goes to ResourcesManager in the third, and the scenes take it from there. The ad banner
 * sits in a static field so the levels can reach it. Once the splash scene exists, each lifecycle
 * callback goes to SceneManager's current scene.
 */
package com.norlelin.eighthnote;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norlelin.eighthnote.extras.UserData;
import com.norlelin.eighthnote.manager.ResourcesManager;
import com.norlelin.eighthnote.manager.SceneManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The start: builds the engine for a 450 x 800 portrait camera, shows the splash scene, and two
 * seconds later the menu. Back key, pause, resume, activity results and destroy go to the current
 * scene.
 */
public class GameActivity extends BaseGameActivity {

    private static final int CAMERA_WIDTH = 450;
    private static final int CAMERA_HEIGHT = 800;

    /**
     * The banner over the bottom of the game view; the levels show and hide it.
     */
    public static AdView adView;

    private BoundCamera camera;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // The camera must exist here, because onCreateResources later passes this same instance to
        // ResourcesManager.
        camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // RatioResolutionPolicy keeps the 450:800 aspect on any screen. The true makes the game
        // full screen.
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
        // Without these flags the engine creates no music or sound managers, so no sounds could be
        // loaded.
        engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
        return engineOptions;
    }

    @Override
    protected void onSetContentView() {
        super.onSetContentView();
        // The banner is created before any scene, so showAdmobBanner and hideAdmobBanner in the
        // levels never find it null.
        adView = new AdView(this);
        adView.loadAd(new AdRequest.Builder().build());
        // It is added after super.onSetContentView so it lies over the render surface rather than
        // under it.
        addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        // UserData must be initialised before any scene is built, since GameScene3 reads the
        // scores inside createScene.
        UserData.getInstance().init(this);
        // SceneManager sets its scenes on the engine given here.
        ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // The handler is removed once it fires, so the menu is created a single time.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene();
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            // Returning true consumes the key, so the activity does not close; the current scene
            // decides what Back does.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In GameScene3 this sets isGamePaused, which stops the timer ticks.
        SceneManager.getInstance().getCurrentScene().onPauseScene();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SceneManager.getInstance().getCurrentScene().onResumeScene();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scene's boolean result is ignored here.
        SceneManager.getInstance().getCurrentScene().onResultScene(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SceneManager.getInstance().getCurrentScene().onDestroyScene();
    }
}
