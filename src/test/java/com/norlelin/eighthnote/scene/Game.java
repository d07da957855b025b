package com.norlelin.eighthnote.scene;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norlelin.eighthnote.GameActivity;
import com.norlelin.eighthnote.base.BaseScene;
import com.norlelin.eighthnote.manager.SceneManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the game as a player would: starts GameActivity, lets the engine and the levels' real-time
 * timers run, taps the game view at scene coordinates and presses the back key. A test class starts
 * the activity once.
 */
final class Game {
    static ActivityController<GameActivity> controller;
    static GameActivity activity;

    private Game() {
    }

    /** Starts the game and runs it past the splash to the menu. */
    static GameActivity startToMenu() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        run(2500);
        return activity;
    }

    static void grantMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** Lets the given milliseconds pass on the main looper and in real time, in small steps. */
    static void run(long milliseconds) {
        for (long passed = 0; passed < milliseconds; passed += 10) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs until the condition holds, for at most the given milliseconds. */
    static boolean runUntil(long milliseconds, BooleanSupplier condition) {
        for (long passed = 0; passed < milliseconds && !condition.getAsBoolean(); passed += 100) {
            run(100);
        }
        return condition.getAsBoolean();
    }

    /** A private field of a scene, read as the game keeps it. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static BaseScene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    /** Touches down and up at a point of the 450 x 800 camera (y up), and lets the button act. */
    static void tap(float x, float y) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        float pixelX = x / 450 * view.getWidth();
        float pixelY = (1 - y / 800) * view.getHeight();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pixelX, pixelY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, pixelX, pixelY, 0));
        run(300);
    }

    static void pressBack() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** From the menu, taps the play button of level 1, 2 or 3 and waits for the level. */
    static BaseScene openLevel(int level) {
        tap(225, 500 - (level - 1) * 90);
        run(800);
        return scene();
    }
}
