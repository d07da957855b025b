// Stand-in for AndEngine's Engine: no OpenGL and nothing drawn. While started it ticks on the main
// looper about 60 times a second, running its update handlers and then the current scene, and it
// maps the touches of the game view onto the camera.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;

public class Engine implements View.OnTouchListener {
    private static final long TICK_MILLISECONDS = 16;

    private final EngineOptions mEngineOptions;
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastTickMilliseconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            final float secondsElapsed = (now - mLastTickMilliseconds) / 1000f;
            mLastTickMilliseconds = now;
            onUpdate(secondsElapsed);
            if (mRunning) {
                mHandler.postDelayed(this, TICK_MILLISECONDS);
            }
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTickMilliseconds = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, TICK_MILLISECONDS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    protected void onUpdate(final float pSecondsElapsed) {
        final ArrayList<Runnable> runnables;
        synchronized (mUpdateThreadRunnables) {
            runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
            mUpdateThreadRunnables.clear();
        }
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
    }

    /** Runs the runnable at the start of the next update; any thread may call this. */
    public void runOnUpdateThread(final Runnable pRunnable) {
        synchronized (mUpdateThreadRunnables) {
            mUpdateThreadRunnables.add(pRunnable);
        }
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    public Scene getScene() {
        return mScene;
    }

    public Camera getCamera() {
        return mEngineOptions.getCamera();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public MusicManager getMusicManager() {
        if (!mEngineOptions.getAudioOptions().needsMusic()) {
            throw new IllegalStateException("Music is not enabled in the EngineOptions.");
        }
        return mMusicManager;
    }

    public SoundManager getSoundManager() {
        if (!mEngineOptions.getAudioOptions().needsSound()) {
            throw new IllegalStateException("Sound is not enabled in the EngineOptions.");
        }
        return mSoundManager;
    }

    /** View pixels (y down) are mapped onto the camera (y up) and handed to the current scene. */
    @Override
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        // In this stub, touches reach the scene even while the engine is stopped, and the scene's
        // answer is returned. AndEngine's Engine drops touches while not running and returns true
        // for those it takes.
        if (mScene == null || pView.getWidth() == 0 || pView.getHeight() == 0) {
            return false;
        }
        final Camera camera = getCamera();
        final float x = camera.getXMin() + pMotionEvent.getX() / pView.getWidth() * camera.getWidth();
        final float y = camera.getYMin() + (1 - pMotionEvent.getY() / pView.getHeight()) * camera.getHeight();
        return mScene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent.getActionMasked()));
    }
}
