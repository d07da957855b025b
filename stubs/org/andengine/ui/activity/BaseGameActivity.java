// Stand-in for AndEngine's BaseGameActivity: creates the engine from onCreateEngineOptions, shows a
// plain view (nothing is drawn) that hands its touches to the engine, builds the game through
// onCreateResources, onCreateScene and onPopulateScene, and runs the engine while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
    protected Engine mEngine;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        final EngineOptions engineOptions = onCreateEngineOptions();
        if (engineOptions.isFullscreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Every orientation but PORTRAIT_FIXED becomes fixed landscape, while AndEngine gives its
        // sensor orientations sensor-driven settings.
        setRequestedOrientation(engineOptions.getScreenOrientation() == ScreenOrientation.PORTRAIT_FIXED
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mEngine = new Engine(engineOptions);
        onSetContentView();
        // The game is built at once in onCreate, while AndEngine waits until the GL surface is
        // created.
        onCreateGame();
    }

    protected void onSetContentView() {
        final View renderView = new View(this);
        renderView.setOnTouchListener(mEngine);
        setContentView(renderView);
    }

    private void onCreateGame() {
        onCreateResources(new OnCreateResourcesCallback() {
            @Override
            public void onCreateResourcesFinished() {
                onCreateScene(new OnCreateSceneCallback() {
                    @Override
                    public void onCreateSceneFinished(final Scene pScene) {
                        mEngine.setScene(pScene);
                        onPopulateScene(pScene, new OnPopulateSceneCallback() {
                            // Does nothing here, while AndEngine calls onGameCreated at this
                            // point.
                            @Override
                            public void onPopulateSceneFinished() {
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }
}
