/*
 * Holds the single scene controller that swaps the visible scene on the engine and keeps the
 * current scene and its type in step. The splash scene is handed to the engine's start-up
 * callback. createMenuScene then builds the menu and loading scenes and drops the splash. Every
 * later transition follows the same pattern. It shows the shared loading scene, disposes the
 * outgoing scene and unloads its textures. A one-shot engine timer then loads the next resources,
 * builds the new scene and shows it. Every transition method needs createMenuScene to have run
 * first, because each shows loadingScene.
 */
package com.norlelin.eighthnote.manager;

import com.norlelin.eighthnote.base.BaseScene;
import com.norlelin.eighthnote.scene.GameScene;
import com.norlelin.eighthnote.scene.GameScene2;
import com.norlelin.eighthnote.scene.GameScene3;
import com.norlelin.eighthnote.scene.LoadingScene;
import com.norlelin.eighthnote.scene.MainMenuScene;
import com.norlelin.eighthnote.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {
    // ---------------------------------------------
    // SCENES
    // ---------------------------------------------

    private BaseScene splashScene, menuScene, loadingScene, scrollScene;

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    private static final SceneManager INSTANCE = new SceneManager();

    /**
     * Starts as SCENE_SPLASH because createSplashScene passes the splash scene to the engine
     * callback without going through setScene, which is the only place this field is updated.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;

    private BaseScene currentScene;

    /**
     * The engine that ResourcesManager.prepareManager was given last; setScene reads it again on
     * every call, because each start of the activity brings its own engine.
     */
    private Engine engine = ResourcesManager.getInstance().engine;

    /**
     * setScene(SceneType) maps only SCENE_MENU, SCENE_SPLASH, SCENE_LOADING and SCENE_SCROLL to
     * stored scenes. The type recorded as current always comes from the scene's own getSceneType.
     */
    public enum SceneType {
        SCENE_SPLASH,
        SCENE_SPLASH_LOGO,
        SCENE_MENU,
        SCENE_LOADING,
        SCENE_SCROLL,
        SCENE_SCROLL2,
        SCENE_SCROLL3,
        SCENE_SCROLL4,
        SCENE_COMPLETE
    }

    // ---------------------------------------------
    // SCENES MANAGEMENT METHODS
    // ---------------------------------------------

    /* Setting Specific Scenes */
    public void setScene(BaseScene scene) {
        engine = ResourcesManager.getInstance().engine;
        // The engine is switched first, and then the scene and its self-reported type are recorded
        // as current.
        engine.setScene(scene);
        currentScene = scene;
        currentSceneType = scene.getSceneType();
    }

    /* Setting Scenes Based on Scene Type */
    public void setScene(SceneType sceneType) {
        // Each case hands over whatever scene its field holds at the time of the call. Types not
        // listed here match no case, so the current scene and type stay as they are.
        switch (sceneType) {
            case SCENE_MENU:
                setScene(menuScene);
                break;
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case SCENE_LOADING:
                setScene(loadingScene);
                break;
            case SCENE_SCROLL:
                setScene(scrollScene);
                break;
        }
    }

    // Getters and Setters

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public SceneType getCurrentSceneType() {
        return currentSceneType;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

    /***********************************************************************************************
     * CREATE THE SPLASH SCENE
     **********************************************************************************************/
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        // Loads the splash resources before the scene is built. The scene is then returned through
        // the callback rather than set on the engine directly.
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    /***********************************************************************************************
     * DISPOSE OF THE SPLASH SCENE
     **********************************************************************************************/
    private void disposeSplashScene() {
        // Runs only after the menu is already showing. It releases the splash textures, disposes
        // the scene and clears the field.
        ResourcesManager.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        splashScene = null;
    }

    /***********************************************************************************************
     * CREATE THE MAIN MENU SCENE
     **********************************************************************************************/
    public void createMenuScene() {
        // The loading scene is created here and only here, so no transition method may run before
        // this one. The menu is put on the engine before the splash is disposed, so the engine is
        // never left holding a disposed scene.
        ResourcesManager.getInstance().loadMenuResources();
        menuScene = new MainMenuScene();
        loadingScene = new LoadingScene();
        SceneManager.getInstance().setScene(menuScene);
        disposeSplashScene();
    }


    /***********************************************************************************************
     * LOAD THE GAME SCENE LEVEL 1
     **********************************************************************************************/
    public void loadGameSceneToReset(final Engine mEngine) {
        // Shows the loading scene before tearing anything down. It then disposes the current
        // scrollScene, which must be non-null, and unloads the scroll textures.
        setScene(loadingScene);
        scrollScene.disposeScene();
        ResourcesManager.getInstance().unloadScrollTextures();
        // Defers the reload by 0.1 s of engine time, so the loading scene is what the engine holds
        // while resources come back in.
        mEngine.registerUpdateHandler(new TimerHandler(.1f, new ITimerCallback()
                {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        // Removes the fired timer so it does not remain among the engine's update
                        // handlers.
                        mEngine.unregisterUpdateHandler(pTimerHandler);
                        // Resources are reloaded before the level is constructed. The new instance
                        // is stored in scrollScene, so the next transition disposes this one.
                        ResourcesManager.getInstance().loadScrollResources();
                        scrollScene = new GameScene();
                        setScene(scrollScene);
                    }
                }));
    }

    /***********************************************************************************************
     * LOAD THE GAME SCENE LEVEL 2
     **********************************************************************************************/
    public void loadGameSceneToReset2(final Engine mEngine) {
        // Same sequence as loadGameSceneToReset, except the rebuilt level is GameScene2.
        setScene(loadingScene);
        scrollScene.disposeScene();
        ResourcesManager.getInstance().unloadScrollTextures();
        mEngine.registerUpdateHandler(new TimerHandler(.1f, new ITimerCallback()
                {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        mEngine.unregisterUpdateHandler(pTimerHandler);
                        ResourcesManager.getInstance().loadScrollResources();
                        scrollScene = new GameScene2();
                        setScene(scrollScene);
                    }
                }));
    }

    /***********************************************************************************************
     * LOAD THE GAME SCENE LEVEL 3
     **********************************************************************************************/
    public void loadGameSceneToReset3(final Engine mEngine) {
        // Same sequence as loadGameSceneToReset, except the rebuilt level is GameScene3.
        setScene(loadingScene);
        scrollScene.disposeScene();
        ResourcesManager.getInstance().unloadScrollTextures();
        mEngine.registerUpdateHandler(new TimerHandler(.1f, new ITimerCallback()
                {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        mEngine.unregisterUpdateHandler(pTimerHandler);
                        ResourcesManager.getInstance().loadScrollResources();
                        scrollScene = new GameScene3();
                        setScene(scrollScene);
                    }
                }));
    }

    /***********************************************************************************************
     * LOAD THE MAIN MENU SCENE FROM SCROLL SCENE
     **********************************************************************************************/
    public void loadMenuSceneFromScroll(final Engine mEngine) {
        // Leaves a level for the menu. It uses a longer 0.5 s delay and then builds a fresh
        // MainMenuScene, while the existing loading scene is reused.
        setScene(loadingScene);
        scrollScene.disposeScene();
        ResourcesManager.getInstance().unloadScrollTextures();
        // The timer fires once after half a second. It is unregistered inside its own callback
        // before the menu is rebuilt.
        mEngine.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback()
        {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadMenuResources();
                menuScene = new MainMenuScene();
                setScene(menuScene);
            }
        }));
    }

    /***********************************************************************************************
     * LOAD THE GAME SCENE LEVEL 1
     **********************************************************************************************/
    public void loadScrollScene(final Engine mEngine) {
        // Leaves the menu for level one. menuScene must be non-null here because it is disposed
        // and its textures unloaded before the timer starts.
        setScene(loadingScene);
        menuScene.disposeScene();
        ResourcesManager.getInstance().unloadMenuTextures();
        mEngine.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback()
        {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadScrollResources();
                // Stored in scrollScene so that the loadGameSceneToReset or
                // loadMenuSceneFromScroll methods can dispose it later.
                scrollScene = new GameScene();
                setScene(scrollScene);
            }
        }));
    }

    /***********************************************************************************************
     * LOAD THE GAME SCENE LEVEL 2
     **********************************************************************************************/
    public void loadScrollScene2(final Engine mEngine) {
        // Same as loadScrollScene, except the level built after the 0.5 s delay is GameScene2.
        setScene(loadingScene);
        menuScene.disposeScene();
        ResourcesManager.getInstance().unloadMenuTextures();
        mEngine.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback()
        {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadScrollResources();
                scrollScene = new GameScene2();
                setScene(scrollScene);
            }
        }));
    }

    /***********************************************************************************************
     * LOAD THE GAME SCENE LEVEL 3
     **********************************************************************************************/
    public void loadScrollScene3(final Engine mEngine) {
        // Same as loadScrollScene, except the level built after the 0.5 s delay is GameScene3.
        setScene(loadingScene);
        menuScene.disposeScene();
        ResourcesManager.getInstance().unloadMenuTextures();
        mEngine.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback()
        {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadScrollResources();
                scrollScene = new GameScene3();
                setScene(scrollScene);
            }
        }));
    }

}
