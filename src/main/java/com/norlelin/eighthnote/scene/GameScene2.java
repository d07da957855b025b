/*
 * Runs one round of a voice-controlled side-scroller built on AndEngine and Box2D. createScene
 * builds the background, the physics world, a pool of 20 obstacles, a wheel, the player and its
 * mirrored copy, the result panel and several overlays, then starts a 100 ms timer. Each tick is
 * posted to the engine update thread, where it reads the microphone amplitude, makes the player
 * jump when the sound is loud, scrolls active obstacles left at a speed set by distance, spawns
 * new ones to the right and checks for death. die() freezes the loop, shows the result panel with
 * share, restart and more-games buttons, saves a best score and, depending on a persistent played
 * count, raises rating, promotion or cross-promotion overlays. The shared flags isGamePaused and
 * isPlayerDied gate both the tick and the lifecycle callbacks, and ad views and toasts are handed
 * to the Android UI thread.
 */
package com.norlelin.eighthnote.scene;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.norlelin.eighthnote.GameActivity;
import com.norlelin.eighthnote.base.BaseScene;
import com.norlelin.eighthnote.extras.UserData;
import com.norlelin.eighthnote.manager.SceneManager;
import com.norlelin.eighthnote.manager.SoundMeter;
import com.norlelin.eighthnote.object.Nota;
import com.norlelin.eighthnote.object.NotaRef;
import com.norlelin.eighthnote.object.Objects2;
import com.norlelin.eighthnote.object.Objects2MiddleWall;
import com.norlelin.eighthnote.object.Player2;
import com.norlelin.eighthnote.object.Wheel2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vungle.publisher.VunglePub;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseQuintOut;

/**
 * Endless-runner scene driven by microphone volume. Loud input makes the player jump while
 * obstacles from a pool of 20 scroll left. A mirrored player and mirrored notes are drawn below
 * the middle wall. Game logic runs in a 100 ms timer whose ticks are posted to the engine's update
 * thread.
 */
public class GameScene2 extends BaseScene implements IOnSceneTouchListener {
    /**
     * Concept chosen in createScene from UserData; only createMiddleWall reads it, giving colours
     * for values 1, 2 and 3 and a fallback colour for any other value.
     */
    int randomNumberConcept = 0;
    /**
     * Created on the UI thread by loadAdmobInterstitial and shown, also on the UI thread, when the
     * restart button is released.
     */
    public InterstitialAd mInterstitialAd;
    Sprite back;
    /**
     * Drives startGameLoop and is cancelled in disposeScene, which onDestroyScene also calls.
     */
    private Timer timer;
    private PhysicsWorld physicsWorld;
    AnimatedSprite mic;
    AnimatedSprite sound;
    private Text amplitudeText;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 200;
    /**
     * Amplitude source read on every tick; created in createScene or checkMicrophonePermission,
     * and stopped in die, onBackKeyPressed and disposeScene.
     */
    SoundMeter soundmeter;
    /**
     * Last amplitude read by the tick, truncated to an int; the thresholds 3000, 6000 and 8000
     * drive the level icon, and 8000 also drives the jump.
     */
    int soundAmplitude = 0;
    /**
     * Set to 1 when the last amplitude was above 8000, otherwise 0; a positive value makes the
     * tick jump the player and launch any idle notes.
     */
    int playerUpSpeed = 0;
    /**
     * Scroll speed in metres per second, applied to obstacles and the wheel as a negative x
     * velocity; it ends each tick between 3 and 6.
     */
    int playerGoSpeed = 0;
    /**
     * Ticks counted since the last spawn round, compared against a threshold derived from the
     * previous obstacle's width.
     */
    int range = 0;
    /**
     * Metres shown on screen and stored as a best score; it grows by one every ten ticks, which is
     * about once a second.
     */
    int distance = 0;
    /**
     * Tick counter whose multiples of 10 advance distance.
     */
    int time = 0;
    boolean isSoundMuted;
    private Player2 player;
    AnimatedSprite refPlayer;
    /**
     * Set once the run ends, either by the tick's bounds check or by the wheel collision, so death
     * is handled once and onResumeScene keeps the loop paused.
     */
    boolean isPlayerDied = false;
    Shape wallDown;
    Rectangle adRect;
    AnimatedSprite ad;
    AnimatedSprite adYes;
    AnimatedSprite adNo;
    AnimatedSprite shareButton;
    AnimatedSprite restartButton;
    AnimatedSprite adsButton;
    Sprite cBack;
    Text cScore;
    Text cBest;
    /**
     * Fixed pool of 20 obstacles created once and recycled: a spawn teleports an inactive entry to
     * the right and reactivates it instead of creating a new body.
     */
    Objects2 objs[];
    Nota nota;
    Nota nota2;
    Nota nota3;
    NotaRef notaR;
    NotaRef notaR2;
    NotaRef notaR3;
    int randomNumber = 0;
    /**
     * Every random draw uses nextInt(max - min + 1) + min, which gives 0..1000 before it is
     * reduced with %.
     */
    int min = 0, max = 1000;
    /**
     * Index of the most recently spawned obstacle, whose width sets the spacing before the next
     * spawn.
     */
    int preObjIndex = 3;
    private Text scoreText;
    boolean isThereAnyWheel = false;
    private Text scoreText2;
    Objects2MiddleWall middleWall;
    Sprite sun;
    Sprite sunRef;
    Wheel2 wheelBody;
    Random random;
    /**
     * True while the scene is paused or after die(); the timer task and the posted tick both
     * return without work while it is set.
     */
    boolean isGamePaused = false;
    int randomNumberObjType = 0;
    /**
     * Flips on every draw in the obstacle loop, so successive draws alternate between indices 0..9
     * and 10..19.
     */
    boolean comesFromUp = false;
    int randomNumberWheelOrRect = 0;
    /**
     * Divisor in the spawn spacing 13 + (width / 2) / dividedRange: 5 at speed 3 and 7 at the
     * higher speeds.
     */
    int dividedRange = 0;
    private Text howToText;
    private Rectangle rectangleIn;
    Rectangle doYouBack2;
    AnimatedSprite doYouLikeBack2;
    AnimatedSprite doYouLikeYes2;
    AnimatedSprite doYouLikeNo2;
    Rectangle doYouBack;
    AnimatedSprite doYouLikeBack;
    AnimatedSprite doYouLikeYes;
    AnimatedSprite doYouLikeNo;
    AnimatedSprite alienHead;
    VunglePub vunglePub = VunglePub.getInstance();

    @Override
    public void createScene() {
        randomNumberConcept = UserData.getInstance().getConceptsOfGamesceneConceptAndGrass(0);
        // Children draw in attach order, so the background goes first and later overlays such as
        // the result panel, the prompts and the fade rectangle cover the play field.
        createBackground();
        createSun();
        setOnSceneTouchListener(this);
        setTouchAreaBindingOnActionDownEnabled(true);
        // The physics world must exist before the obstacles, player, middle wall and wheel, whose
        // constructors take it.
        createPhysics();
        createObjects();
        createWall();
        createNota();
        createNotaRef();
        createPlayer();
        createDistanceText();
        createMics();
        isSoundMuted = UserData.getInstance().isSoundMuted();
        // The played count rises at the start of each run, and the value after this increment is
        // what die() tests to pick prompts.
        UserData.getInstance().setPlayedCount(UserData.getInstance().getPlayedCount() + 1);
        // Runtime permission checks apply from API 23 on; on earlier versions the permission is
        // granted at install, so the meter starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkMicrophonePermission();
        } else {
            createSoundObject();
        }
        createMiddleWall();
        createWheel();
        // The first tick fires at once, so the meter, mic icons, obstacles, wheel and player must
        // already exist; the result panel and prompts, used only by die() and the buttons, are
        // built afterwards.
        startGameLoop();
        completeScene();
        createAd();
        createDoYouLike();
        createDoYouLike2();

        vunglePub = VunglePub.getInstance();

        // The ad SDK is initialised on the UI thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                vunglePub.init(activity, "YOUR_VUNGLE_APP_ID");
            }
        });

        // The banner is made visible at the start of each run, and die() hides it again.
        showAdmobBanner();
        createTransitionsAndIn();
        createFootUpdateHandler();
        setOnSceneTouchListener(this);
        // The interstitial starts loading at scene start so it may be ready by the time restart is
        // pressed.
        loadAdmobInterstitial();
    }

    @Override
    public void onBackKeyPressed() {
        // Leaves through the menu transition and then stops microphone sampling.
        SceneManager.getInstance().loadMenuSceneFromScroll(engine);
        soundmeter.stop();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SCROLL;
    }

    @Override
    public void disposeScene() {
        // Timer.cancel stops future runs, but a tick already posted to the update thread can still
        // run once.
        soundmeter.stop();
        timer.cancel();
    }

    @Override
    public void onPauseScene() {
        // Timer ticks still fire while paused but return early, so no work piles up.
        isGamePaused = true;
        vunglePub.onPause();
    }

    @Override
    public void onResumeScene() {
        // Copying isPlayerDied means a finished run stays frozen after resume, while a live run
        // starts ticking again.
        isGamePaused = isPlayerDied;
        vunglePub.onResume();
    }

    @Override
    public void onDestroyScene() {
        disposeScene();
    }

    @Override
    public boolean onResultScene(int requestCode, int resultCode, Intent data) {

        return false;
    }

    private void createTransitionsAndIn() {
        // Full-screen black rectangle of 450 x 800 centred at (225, 400); it is the last child
        // attached in createScene, so it covers the whole scene while it fades.
        rectangleIn = new Rectangle(225, 400, 450, 800, vbom);
        rectangleIn.setColor(0f, 0f, 0f);
        // Colour and alpha change together over 0.5 s and end fully transparent, and the rectangle
        // stays attached afterwards.
        rectangleIn.registerEntityModifier(new ParallelEntityModifier(new ColorModifier(.5f, Color.BLACK, Color.TRANSPARENT), new AlphaModifier(.5f, 1f, 0f)) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
            }
        });
        rectangleIn.setCullingEnabled(true);
        this.attachChild(rectangleIn);
    }

    private void createSoundObject() {
        // Creates and starts the meter; the tick reads getAmplitude from it every 100 ms.
        soundmeter = new SoundMeter();
        soundmeter.start();
    }

    // Asks for microphone access at runtime; the sound meter is only started when it is already granted.
    @TargetApi(Build.VERSION_CODES.M)
    private void checkMicrophonePermission() {
        int hasRecordAudioPermission = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        if (hasRecordAudioPermission != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_CODE_ASK_PERMISSIONS);
            soundmeter = new SoundMeter();
        } else {
            createSoundObject();
        }
    }

    private void createBackground() {
        // Centred at (225, 400), the middle of the 450 x 800 scene, with GL dithering enabled
        // before each draw.
        attachChild(back = new Sprite(225, 400, resourcesManager.gBackgroundRegion, vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        });
    }

    private void createDistanceText() {
        // The 19-character placeholder sets the Text's capacity, so later setText values must fit
        // within it; for example "DISTANCE: 12345 m" has 17 characters.
        amplitudeText = new Text(430, 730, resourcesManager.fGDistance, "0000000000000000000", vbom);
        amplitudeText.setText("0");
        scoreText2 = new Text(220, 690, resourcesManager.fGDistance, "0000000000000000000", vbom);
        scoreText2.setText("DISTANCE");
        attachChild(scoreText2);
        scoreText2.setScale(0.8f);
        scoreText = new Text(220, 650, resourcesManager.fGDistance, "0000000000000000000", vbom);
        scoreText.setText("0");
        attachChild(scoreText);
        // The longer 41-character placeholder gives the hint line room for its sentence.
        howToText = new Text(225, 765, resourcesManager.fGDistance, "00000000000000000000000000000000000000000", vbom);
        howToText.setText("Scream to jump.");
        attachChild(howToText);
        howToText.setScale(0.6f);
    }

    private void createMics() {
        mic = new AnimatedSprite(20, 780, resourcesManager.gMicRegion, vbom);
        attachChild(mic);
        // The tile index shows the loudness level and is updated on every tick by
        // arrangeMicSoundImage.
        sound = new AnimatedSprite(40, 780, resourcesManager.gSoundRegion, vbom);
        sound.setCurrentTileIndex(0);
        attachChild(sound);
    }

    private void arrangeMicSoundImage(int amplitude) {
        // Tests run from the highest level down, for example 9000 gives tile 3, 7000 gives tile 2,
        // 4000 gives tile 1, and 3000 or less gives tile 0. The 8000 boundary matches the jump
        // threshold, so tile 3 shows exactly on the ticks that call jump.
        if (amplitude > 8000) {
            sound.setCurrentTileIndex(3);
        } else if (amplitude > 6000) {
            sound.setCurrentTileIndex(2);
        } else if (amplitude > 3000) {
            sound.setCurrentTileIndex(1);
        } else {
            sound.setCurrentTileIndex(0);
        }
    }

    private void createObjects() {
        // Indices 0 and 1 start to the right at x 600 and 870 as the first hurdles, and the rest
        // are parked at x -200, which the first tick's x <= -199 check marks inactive and so free
        // for spawning.
        objs = new Objects2[20];
        float arrX[] = {600, 870, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200};
        // The lower half of the pool (0..9) sits at y 420 or 440 and the upper half (10..19) at
        // 520, with heights alternating 40 and 80.
        float arrY[] = {420, 440, 420, 440, 420, 440, 420, 440, 420, 440, 520, 520, 520, 520, 520, 520, 520, 520, 520, 520};
        float arrWidth[] = {40, 40, 150, 160, 160, 100, 40, 40, 150, 160, 40, 40, 150, 150, 160, 160, 100, 100, 40, 40};
        float arrHeight[] = {40, 80, 40, 80, 40, 80, 40, 80, 40, 80, 40, 80, 40, 80, 40, 80, 40, 80, 40, 80};
        for (int i = 0; i < 20; i++) {
            objs[i] = new Objects2(arrX[i], arrY[i], arrWidth[i], arrHeight[i], physicsWorld, vbom);
            this.attachChild(objs[i]);
            // Every entry starts as type 1, and spawning reassigns a type from 1 to 3.
            objs[i].setType(1);
        }
    }

    /**
     * Ends the run: pauses the timer logic, shows the result panel, stores a new best in
     * high-score slot 1 and may raise prompts. It runs on the engine's update thread, from the
     * timer or after the wheel fade.
     */
    private void die() {
        // Both flags are set first, so the next tick does nothing and onResumeScene keeps the game
        // frozen.
        isGamePaused = true;
        isPlayerDied = true;
        soundmeter.stop();
        // The panel was hidden at scale 0 and alpha 0; it now shows at full scale and fades in
        // over 1.2 s.
        cBack.setScale(1f);
        cScore.setText("DISTANCE: " + distance + " m");
        cBack.registerEntityModifier(new AlphaModifier(1.2f, 0f, 1f));
        // Slot 1 holds this scene's best, and a tie does not replace it; with a best of 40 and a
        // distance of 40, the old text stays.
        if (distance > UserData.getInstance().getHighScores(1)) {
            UserData.getInstance().setHighScores(1, distance);
            cBest.setText("BEST: " + distance + " m");
        }
        // The rating prompt is tried from played count 3 on, still subject to RatingAnswered and a
        // connection inside showDoYouLike. The promotion prompt comes on counts 10, 21, 32 and so
        // on, where count % 11 == 10.
        if (UserData.getInstance().getPlayedCount() > 2) {
            showDoYouLike();
        }
        if (UserData.getInstance().getPlayedCount() % 11 == 10) {
            showDoYouLike2();
        }
        hideAdmobBanner();
        if (!UserData.getInstance().isSoundMuted()) {
            // Player image 1 plays catSound, and any other value plays dogSound.
            if (UserData.getInstance().getPlayerImage() == 1) {
                resourcesManager.catSound.play();
            } else {
                resourcesManager.dogSound.play();
            }
        }
        if (!UserData.getInstance().isPromotionAccepted()) {
            // The cross-promotion panel replaces the menu on played counts 4, 9, 14 and so on,
            // unless PromotionAccepted is set.
            if (UserData.getInstance().getPlayedCount() % 5 == 4) {
                hideMenuItems();
            }
        }
    }

    /**
     * Builds the result panel once, when the scene is created. cBest shows the best stored before
     * this run until die() stores a new best and writes it there too.
     */
    private void completeScene() {
        attachChild(cBack = new Sprite(225, 400, resourcesManager.gBackgroundRegion2, vbom));
        cBack.setScale(0f);
        cBack.setAlpha(0f);
        cScore = new Text(225, 630, resourcesManager.fGDistance, "0000000000000000000", vbom);
        cScore.setText("DISTANCE: " + distance + " m");
        cBack.attachChild(cScore);
        cBest = new Text(225, 590, resourcesManager.fGDistance, "0000000000000000000", vbom);
        cBest.setText("BEST: " + UserData.getInstance().getHighScores(1) + " m");
        cBack.attachChild(cBest);
        // Each button gets its own deep copy of the region, so each can show its own tile (share
        // 1, restart 0, more games 2) without changing the others.
        shareButton = new AnimatedSprite(225, 395, resourcesManager.gButtonRegion.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
            }

            @Override
            public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // A press grows the button to 1.1 over 0.1 s and a drag shrinks it back; a release
                // plays the click unless muted and acts only when the shrink finishes, so the
                // animation completes first.
                if (pTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                    registerEntityModifier(new ScaleModifier(0.1f, 1f, 1.1f));
                }
                if (pTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f));
                }
                if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    if (!UserData.getInstance().isSoundMuted()) {
                        resourcesManager.buttonClickSound.play();
                    }
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            // Shares plain text with this run's distance through the system
                            // chooser; the subject and the body carry the same string.
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String shareBody = "Scream Go - High Score:" + distance + ": https://play.google.com/store/apps/details?id=com.norlelin.eighthnote";
                            String shareSub = "Scream Go - High Score:" + distance + ": https://play.google.com/store/apps/details?id=com.norlelin.eighthnote";
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            activity.startActivity(Intent.createChooser(sharingIntent, "Share using"));
                        }
                    });
                }
                return true;
            }
        };
        // Registered at once even though the panel starts hidden at scale 0; the rating and
        // promotion prompts unregister these three buttons while they are up and register them
        // again when dismissed.
        registerTouchArea(shareButton);
        shareButton.setCurrentTileIndex(1);
        cBack.attachChild(shareButton);

        restartButton = new AnimatedSprite(225, 500, resourcesManager.gButtonRegion.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
            }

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
                        resourcesManager.buttonClickSound.play();
                    }
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            // The interstitial is asked to show before the scene reloads, and it
                            // appears only if it has loaded and ads are enabled.
                            showAdmobInterstitial();
                            SceneManager.getInstance().loadGameSceneToReset2(engine);
                        }
                    });
                }
                return true;
            }
        };
        registerTouchArea(restartButton);
        restartButton.setCurrentTileIndex(0);
        cBack.attachChild(restartButton);

        adsButton = new AnimatedSprite(225, 290, resourcesManager.gButtonRegion.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
            }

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
                        resourcesManager.buttonClickSound.play();
                    }
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            // MoreGamesCount % 4 cycles through four store pages. The counter only
                            // advances once a page opens, so without a connection the same slot is
                            // tried next time.
                            if (UserData.getInstance().getMoreGamesCount() % 4 == 0) {
                                if (isDataAvailable()) {
                                    Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.norlelin.screamgojump");
                                    Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                                    resourcesManager.activity.startActivity(openlink);
                                    UserData.getInstance().setMoreGamesCount(UserData.getInstance().getMoreGamesCount() + 1);
                                } else {
                                    warningText(400, 430, "ERROR: No Internet Connection!");
                                }
                            } else if (UserData.getInstance().getMoreGamesCount() % 4 == 1) {
                                if (isDataAvailable()) {
                                    Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.screamgame.screamgochicken");
                                    Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                                    resourcesManager.activity.startActivity(openlink);
                                    UserData.getInstance().setMoreGamesCount(UserData.getInstance().getMoreGamesCount() + 1);
                                } else {
                                    warningText(400, 430, "ERROR: No Internet Connection!");
                                }
                            } else if (UserData.getInstance().getMoreGamesCount() % 4 == 2) {
                                if (isDataAvailable()) {
                                    Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.norlelin.dontstop");
                                    Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                                    resourcesManager.activity.startActivity(openlink);
                                    UserData.getInstance().setMoreGamesCount(UserData.getInstance().getMoreGamesCount() + 1);
                                } else {
                                    warningText(400, 430, "ERROR: No Internet Connection!");
                                }
                            } else if (isDataAvailable()) {
                                Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.screamgame.screamgo2");
                                Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                                resourcesManager.activity.startActivity(openlink);
                                UserData.getInstance().setMoreGamesCount(UserData.getInstance().getMoreGamesCount() + 1);
                            } else {
                                warningText(400, 430, "ERROR: No Internet Connection!");
                            }
                        }
                    });
                }
                return true;
            }
        };
        registerTouchArea(adsButton);
        adsButton.setCurrentTileIndex(2);
        cBack.attachChild(adsButton);
    }

    private void createDoYouLike2() {
        // Full-screen white backdrop, hidden at scale 0 and alpha 0 until showDoYouLike2 fades it
        // in.
        doYouBack2 = new Rectangle(225, 400, 450, 800, vbom);
        doYouBack2.setColor(Color.WHITE);
        doYouBack2.setScale(0f);
        doYouBack2.setAlpha(0f);
        attachChild(doYouBack2);

        // The card is parked at y 960, above the 800-high scene; showing it slides it to 400, and
        // dismissing it slides it to -160, below the scene.
        doYouLikeBack2 = new AnimatedSprite(225, 960, resourcesManager.gDoyoulikeRegion2, vbom);
        attachChild(doYouLikeBack2);

        // Button coordinates are local to the card because the buttons are attached as its
        // children.
        doYouLikeYes2 = new AnimatedSprite(350, 10, resourcesManager.gDoyoulikeButtonsRegion2, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);

            }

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
                        resourcesManager.buttonClickSound.play();
                    }
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            // Only Yes with a connection sets PromotionAccepted, which stops this
                            // prompt and the cross-promotion panel from appearing again. Without a
                            // connection a warning shows, the overlay stays up and the menu buttons
                            // stay unregistered.
                            if (isDataAvailable()) {
                                UserData.getInstance().setPromotionAccepted(true);
                                doYouBack2.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
                                registerTouchArea(shareButton);
                                registerTouchArea(restartButton);
                                registerTouchArea(adsButton);
                                // Yes hides the card at once and still runs a 0.3 s slide-out,
                                // while No only slides it, over 1 s.
                                doYouLikeBack2.setVisible(false);
                                doYouLikeBack2.registerEntityModifier(new MoveYModifier(0.3f, 400, -160, EaseQuintOut.getInstance()));
                                Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.screamgame.screamgochicken");
                                Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                                resourcesManager.activity.startActivity(openlink);
                            } else {
                                warningText(400, 430, "ERROR: No Internet Connection!");
                            }
                        }
                    });
                }
                return true;
            }
        };
        registerTouchArea(doYouLikeYes2);
        doYouLikeYes2.setCurrentTileIndex(0);
        doYouLikeBack2.attachChild(doYouLikeYes2);

        doYouLikeNo2 = new AnimatedSprite(90, 10, resourcesManager.gDoyoulikeButtonsRegion2.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);

            }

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
                        resourcesManager.buttonClickSound.play();
                    }
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            // No dismisses without setting PromotionAccepted, so the prompt can
                            // return on a later qualifying played count.
                            doYouBack2.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
                            registerTouchArea(shareButton);
                            registerTouchArea(restartButton);
                            registerTouchArea(adsButton);
                            doYouLikeBack2.registerEntityModifier(new MoveYModifier(1, 400, -160, EaseQuintOut.getInstance()));
                        }
                    });
                }
                return true;
            }
        };
        registerTouchArea(doYouLikeNo2);
        doYouLikeNo2.setCurrentTileIndex(1);
        doYouLikeBack2.attachChild(doYouLikeNo2);
    }

    private void showDoYouLike2() {
        // Shows only while PromotionAccepted is unset and a network is available; while the prompt
        // is up, the three result buttons are unregistered so only Yes and No respond.
        if (!UserData.getInstance().isPromotionAccepted() && isDataAvailable()) {
            doYouBack2.setScale(1f);
            doYouBack2.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
            unregisterTouchArea(shareButton);
            unregisterTouchArea(restartButton);
            unregisterTouchArea(adsButton);
            // The card drops from 960 to the screen centre over 2 s with an elastic ease.
            doYouLikeBack2.registerEntityModifier(new MoveYModifier(2, 960, 400, EaseElasticOut.getInstance()));
        }
    }

    private void createAd() {
        // The cross-promotion panel is a white full-screen rectangle hidden at scale 0, and its
        // children (icon, Yes and No) scale with it. hideMenuItems shows it and showMenuItems
        // hides it.
        adRect = new Rectangle(225, 400, 450, 800, vbom);
        adRect.setColor(Color.WHITE);
        attachChild(adRect);
        adRect.setScale(0f);

        ad = new AnimatedSprite(225, 500, resourcesManager.gAdIcon, vbom);
        adRect.attachChild(ad);

        adYes = new AnimatedSprite(330, 270, resourcesManager.gAdButtons, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);

            }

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
                        resourcesManager.buttonClickSound.play();
                    }
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            // The panel closes first and the result buttons come back.
                            showMenuItems();
                            // Yes sets PromotionAccepted even when the store page cannot open, so
                            // the panel is not offered again.
                            UserData.getInstance().setPromotionAccepted(true);
                            if (isDataAvailable()) {
                                Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.norlelin.screamgojump");
                                Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                                resourcesManager.activity.startActivity(openlink);
                            } else {
                                warningText(400, 430, "ERROR: No Internet Connection!");
                            }
                        }
                    });
                }
                return true;
            }
        };
        registerTouchArea(adYes);
        adYes.setCurrentTileIndex(0);
        adRect.attachChild(adYes);

        adNo = new AnimatedSprite(120, 270, resourcesManager.gAdButtons.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);

            }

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
                        resourcesManager.buttonClickSound.play();
                    }
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            // No only closes the panel; PromotionAccepted stays unset, so die()
                            // can offer the panel again on the next count where count % 5 == 4.
                            showMenuItems();
                        }
                    });
                }
                return true;
            }
        };
        registerTouchArea(adNo);
        adNo.setCurrentTileIndex(1);
        adRect.attachChild(adNo);
    }

    public void showMenuItems() {
        // Restores the three result buttons and collapses the panel and its children to scale 0.
        shareButton.setScale(1f);
        restartButton.setScale(1f);
        adsButton.setScale(1f);
        ad.setScale(0f);
        adYes.setScale(0f);
        adNo.setScale(0f);
        adRect.setScale(0f);
        adRect.setScale(0f);
        // The 0.99 to 1 alpha change is barely visible; its 0.1 s duration works as a delay, after
        // which the panel pieces are set to scale 0 once more.
        shareButton.registerEntityModifier(new AlphaModifier(0.1f, 0.99f, 1f) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                ad.setScale(0f);
                adYes.setScale(0f);
                adNo.setScale(0f);
                adRect.setScale(0f);
            }
        });
    }

    public void hideMenuItems() {
        // Swaps the result buttons for the panel by scale only and leaves the buttons' touch areas
        // registered, unlike the rating and promotion prompts.
        shareButton.setScale(0f);
        restartButton.setScale(0f);
        adsButton.setScale(0f);
        adRect.setScale(1f);
        ad.setScale(1f);
        adYes.setScale(1f);
        adNo.setScale(1f);
        adRect.setScale(1f);
    }

    public void wheelDie() {
        // Fades the player and its reflection over 0.5 s and only then calls die(), so the result
        // panel appears after the fade. The wheel's collision check sets isPlayerDied before
        // calling here, which keeps the tick's bounds check from calling die() as well.
        player.registerEntityModifier(new AlphaModifier(0.5f, 1f, 0f) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                die();
            }
        });
        refPlayer.registerEntityModifier(new AlphaModifier(0.5f, 1f, 0f));
    }

    private void createWheel() {
        // A single reusable wheel starts off-screen at x -300, so the first tick's x <= -199 check
        // marks it inactive.
        wheelBody = new Wheel2(-300, 600, 30, 30, physicsWorld, resourcesManager, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                // Overlap is tested on the sprites every frame rather than through Box2D contacts,
                // and isPlayerDied stops the test from firing again on later frames.
                if (this.collidesWith(player) && !isPlayerDied) {
                    isPlayerDied = true;
                    wheelDie();
                }
            }
        };
        attachChild(wheelBody);
        wheelBody.setType(1);
    }

    private void createDoYouLike() {
        doYouBack = new Rectangle(225, 400, 450, 800, vbom);
        doYouBack.setColor(Color.WHITE);
        doYouBack.setScale(0f);
        doYouBack.setAlpha(0f);
        attachChild(doYouBack);

        doYouLikeBack = new AnimatedSprite(225, 960, resourcesManager.gDoyoulikeRegion, vbom);
        attachChild(doYouLikeBack);

        doYouLikeYes = new AnimatedSprite(120, 45, resourcesManager.gDoyoulikeButtonsRegion, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);

            }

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
                        resourcesManager.buttonClickSound.play();
                    }
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            if (isDataAvailable()) {
                                // Yes and No both set RatingAnswered, so showDoYouLike never shows
                                // this prompt again. Yes also needs a connection; otherwise a
                                // warning shows and the overlay stays.
                                UserData.getInstance().setRatingAnswered(true);
                                doYouBack.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
                                registerTouchArea(shareButton);
                                registerTouchArea(restartButton);
                                registerTouchArea(adsButton);
                                doYouLikeBack.registerEntityModifier(new MoveYModifier(0.3f, 400, -160, EaseQuintOut.getInstance()));
                                Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.norlelin.eighthnote");
                                Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                                resourcesManager.activity.startActivity(openlink);
                            } else {
                                warningText(400, 430, "ERROR: No Internet Connection!");
                            }
                        }
                    });
                }
                return true;
            }
        };
        registerTouchArea(doYouLikeYes);
        doYouLikeYes.setCurrentTileIndex(0);
        doYouLikeBack.attachChild(doYouLikeYes);

        doYouLikeNo = new AnimatedSprite(320, 45, resourcesManager.gDoyoulikeButtonsRegion.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);

            }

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
                        resourcesManager.buttonClickSound.play();
                    }
                    registerEntityModifier(new ScaleModifier(0.1f, 1.1f, 1f) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            UserData.getInstance().setRatingAnswered(true);
                            doYouBack.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
                            registerTouchArea(shareButton);
                            registerTouchArea(restartButton);
                            registerTouchArea(adsButton);
                            doYouLikeBack.registerEntityModifier(new MoveYModifier(1, 400, -160, EaseQuintOut.getInstance()));
                        }
                    });
                }
                return true;
            }
        };
        registerTouchArea(doYouLikeNo);
        doYouLikeNo.setCurrentTileIndex(1);
        doYouLikeBack.attachChild(doYouLikeNo);
    }

    private void showDoYouLike() {
        // Shown only while RatingAnswered is unset and a network is available.
        if (!UserData.getInstance().isRatingAnswered() && isDataAvailable()) {
            doYouBack.setScale(1f);
            doYouBack.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
            unregisterTouchArea(shareButton);
            unregisterTouchArea(restartButton);
            unregisterTouchArea(adsButton);
            doYouLikeBack.registerEntityModifier(new MoveYModifier(2, 960, 400, EaseElasticOut.getInstance()));
        }
    }

    private void createMiddleWall() {
        // A 450 x 10 strip at the vertical centre, y 400, separating the play field from its
        // mirrored half. Its colour follows the concept; for example, concept 2 gives RGB 130,
        // 210, 255.
        middleWall = new Objects2MiddleWall(225, 400, 450, 10, physicsWorld, vbom);
        attachChild(middleWall);
        if (randomNumberConcept == 1) {
            middleWall.setColor(174 / 255f, 112 / 255f, 62 / 255f);
        } else if (randomNumberConcept == 2) {
            middleWall.setColor(130 / 255f, 210 / 255f, 1f);
        } else if (randomNumberConcept == 3) {
            middleWall.setColor(233 / 255f, 170 / 255f, 69 / 255f);
        } else {
            middleWall.setColor(47 / 255f, 119 / 255f, 134 / 255f);
        }
    }

    private void createNota() {
        // Three notes are reused for the jump effect; the tick launches each one with move, move2
        // or move3 only while it is not active.
        nota = new Nota(100, 20, resourcesManager.gNotaRegion, vbom);
        attachChild(nota);
        nota2 = new Nota(100, 20, resourcesManager.gNotaRegion.deepCopy(), vbom);
        attachChild(nota2);
        nota3 = new Nota(100, 20, resourcesManager.gNotaRegion2, vbom);
        attachChild(nota3);
    }

    private void createNotaRef() {
        // Reflected notes, flipped vertically, which the tick launches 50 px below the mirrored
        // player.
        notaR = new NotaRef(100, 20, resourcesManager.gNotaRegion.deepCopy(), vbom);
        attachChild(notaR);
        notaR2 = new NotaRef(100, 20, resourcesManager.gNotaRegion.deepCopy(), vbom);
        attachChild(notaR2);
        notaR3 = new NotaRef(100, 20, resourcesManager.gNotaRegion2.deepCopy(), vbom);
        attachChild(notaR3);
        notaR.setFlippedVertical(true);
        notaR2.setFlippedVertical(true);
        notaR3.setFlippedVertical(true);
    }

    private void createSun() {
        // The sun at y 650 and its flipped copy at y 150 are symmetric about the middle wall at y
        // 400 (400 + 250 and 400 - 250).
        sun = new Sprite(370, 650, resourcesManager.gSunRegion, vbom);
        attachChild(sun);
        sun.setScale(0.6f);
        sunRef = new Sprite(370, 150, resourcesManager.gSunRegion.deepCopy(), vbom);
        sunRef.setFlippedVertical(true);
        attachChild(sunRef);
        sunRef.setScale(0.6f);
    }

    private void createPhysics() {
        // Runs 60 fixed steps per second with gravity of -10 m/s² on y, which pulls downward in
        // AndEngine's y-up coordinates; bodies are not allowed to sleep.
        physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -10), false);
        // Contacts between bodies tagged foot and ground update the player's foot counter and the
        // reflection's animation.
        physicsWorld.setContactListener(contactListener());
        registerUpdateHandler(physicsWorld);
    }

    private void createPlayer() {
        player = new Player2(10, 27, resourcesManager.gPlayerRegion1, physicsWorld, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
            }
        };
        // The sprite lives inside the whole-body entity, which is attached to the scene; the foot
        // is attached separately and is repositioned every frame by createFootUpdateHandler.
        player.getWholeBody().attachChild(player);
        attachChild(player.getWholeBody());
        attachChild(player.getFoot());

        // Mirrored copy of the player drawn below the middle wall
        refPlayer = new AnimatedSprite(0, 0, resourcesManager.gPlayerRegion1.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                // Converts the body position from metres to pixels (x 32) and mirrors y about 397
                // px; for example, a body at (5, 15) m draws at (155, 314).
                this.setPosition(player.getBody().getPosition().x * 32 - 5, 794 - player.getBody().getPosition().y * 32);
            }
        };
        refPlayer.setFlippedVertical(true);
        attachChild(refPlayer);
        long eachTime = 100;
        long[] framesD = new long[]{eachTime, eachTime, eachTime, eachTime, eachTime, eachTime, eachTime, eachTime, eachTime, eachTime};
        // The idle loop plays tiles 0..9 at 100 ms each.
        int[] frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        // The contact listener later switches the reflection to tiles 18..27 while it is grounded
        // and plays tiles 10..17 once when it leaves the ground.
        if (!refPlayer.isAnimationRunning()) {
            refPlayer.animate(framesD, frames);
        }
        refPlayer.setScale(0.6f);
    }

    public void createWall() {
        // A 900 x 4 black strip centred at (400, -10), just below the visible area.
        wallDown = new Rectangle(400, -10, 900, 4, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                player.collidesWith(this);
            }
        };
        wallDown.setColor(0f, 0f, 0f);
        attachChild(wallDown);
    }

    /**
     * Game loop: every 100 ms, starting at once, a tick is posted to the engine's update thread.
     * Fixed-rate scheduling runs missed ticks back to back after a stall.
     */
    private void startGameLoop() {
        random = new Random();
        // Spacing starts from obstacle 3, whose width of 160 sets the first spawn threshold.
        preObjIndex = 3;
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Nothing is posted while the game is paused, so no ticks pile up for the stopped
                // engine and run all at once on resume.
                if (isGamePaused) {
                    return;
                }
                engine.runOnUpdateThread(new Runnable() {
                    public void run() {
                        // Checked again because die() or onPauseScene may have set the flag after
                        // this runnable was posted.
                        if (!isGamePaused) {
                            // The whole tick runs on the update thread, the same thread that steps
                            // the physics world, so it runs between engine updates.
                            soundAmplitude = (int) soundmeter.getAmplitude();
                            amplitudeText.setText(soundAmplitude + "");
                            arrangeMicSoundImage(soundAmplitude);
                            // Each tick above 8000 calls jump, so a sustained loud sound calls it
                            // up to ten times a second; what repeated calls do is decided inside
                            // Player2.
                            if (soundAmplitude > 8000) {
                                playerUpSpeed = 1;
                            } else {
                                playerUpSpeed = 0;
                            }
                            if (playerUpSpeed > 0) {
                                player.jump();
                            }
                            if (soundAmplitude > 3000) {
                                playerGoSpeed = 5;
                            } else if (soundAmplitude <= 3000) {
                                playerGoSpeed = 0;
                            }
                            // Speed by distance: 0..25 m gives 3, 26..50 gives 4, 51..150 gives 5,
                            // and above 150 gives 6 m/s. At 3 m/s an obstacle moves 96 px a
                            // second.
                            if (distance > 150) {
                                playerGoSpeed = 6;
                            } else if (distance > 50) {
                                playerGoSpeed = 5;
                            } else if (distance > 25) {
                                playerGoSpeed = 4;
                            } else {
                                playerGoSpeed = 3;
                            }
                            if (playerGoSpeed == 3) {
                                dividedRange = 5;
                            } else {
                                dividedRange = 7;
                            }
                            if (playerGoSpeed > 0) {
                                player.startWalkAnimation();
                            } else {
                                player.stopWalkAnimation();
                            }
                            for (int i = 0; i < 20; i++) {
                                if (objs[i].isActive()) {
                                    objs[i].getPhysicBody().setLinearVelocity(new Vector2(-playerGoSpeed, 0));
                                }
                            }
                            // Notes launch only on a jump tick, placed 460 to 480 px above the
                            // player's y, and any note still in flight is left alone.
                            if (playerUpSpeed > 0) {
                                if (!nota.isActive()) {
                                    nota.move(player.getY() + 480);
                                }
                                if (!nota2.isActive()) {
                                    nota2.move2(player.getY() + 460);
                                }
                                if (!nota3.isActive()) {
                                    nota3.move3(player.getY() + 470);
                                }
                            }
                            // The reflected notes follow the same jump ticks, anchored to the
                            // mirrored player instead.
                            if (playerUpSpeed > 0) {
                                if (!notaR.isActive()) {
                                    notaR.move(refPlayer.getY() - 50);
                                }
                                if (!notaR2.isActive()) {
                                    notaR2.move2(refPlayer.getY() - 50);
                                }
                                if (!notaR3.isActive()) {
                                    notaR3.move3(refPlayer.getY() - 50);
                                }
                            }
                            // playerGoSpeed is at least 3 here, so this runs every tick: range
                            // climbs by one, and distance by one every 10 ticks, so 300 ticks (30
                            // s) give 30 m.
                            if (playerGoSpeed > 0) {
                                range++;
                                ++time;
                                if (time % 10 == 0) {
                                    ++distance;
                                }
                                scoreText.setText(distance + "");
                            }
                            // Anything scrolled to x <= -199 px is freed for reuse, which also
                            // frees the entries parked at -200 on the first tick.
                            for (int i = 0; i < 20; i++) {
                                if (objs[i].getX() <= -199) {
                                    objs[i].setActive(false);
                                }
                            }
                            if (wheelBody.isActive()) {
                                wheelBody.getPhysicBody().setLinearVelocity(new Vector2(-playerGoSpeed, 0));
                            }
                            if (wheelBody.getX() <= -199) {
                                wheelBody.setActive(false);
                            }
                            // The next spawn round comes once range exceeds 13 + (w / 2) /
                            // dividedRange, where w is the previous obstacle's width. For w = 160
                            // at speed 3 that is 13 + 80 / 5 = 29, a round every 30 ticks (3 s);
                            // at higher speeds it is 13 + 80 / 7 ≈ 24.4, every 25 ticks.
                            if (range > (13 + (objs[preObjIndex].getWidth() / 2) / dividedRange) && !isPlayerDied) {
                                range = 0;
                                // A value from 0..1000 taken mod 4 picks the wheel on 0, which is
                                // 251 of 1001 values; every other value picks an obstacle. If the
                                // wheel is already rolling, that round spawns nothing, but range
                                // has already been reset.
                                randomNumberWheelOrRect = random.nextInt((max - min) + 1) + min;
                                randomNumberWheelOrRect %= 4;
                                if (randomNumberWheelOrRect == 0) {
                                    if (!wheelBody.isActive()) {
                                        // 31.25 m is 1000 px at 32 px per metre, well past the 450
                                        // px right edge, so spawns scroll in from off-screen; the
                                        // body's current y is kept.
                                        wheelBody.getPhysicBody().setTransform(31.25f, wheelBody.getPhysicBody().getTransform().getPosition().y, 0);
                                        randomNumberObjType = random.nextInt((max - min) + 1) + min;
                                        // The lane comes from the value mod 3: 1 gives 430, 2
                                        // gives 490 and 0 gives 550 px; a second draw then picks
                                        // the type from 1 to 3.
                                        randomNumberObjType %= 3;
                                        if (randomNumberObjType == 1) {
                                            wheelBody.setPositionY(430);
                                        } else if (randomNumberObjType == 2) {
                                            wheelBody.setPositionY(490);
                                        } else {
                                            wheelBody.setPositionY(550);
                                        }
                                        wheelBody.setActive(true);
                                        randomNumberObjType = random.nextInt((max - min) + 1) + min;
                                        randomNumberObjType %= 3;
                                        wheelBody.setType(randomNumberObjType + 1);
                                    }
                                } else {
                                    // Alternate between the lower and upper half of the obstacle pool
                                    do {
                                        randomNumber = random.nextInt((max - min) + 1) + min;
                                        randomNumber %= 10;
                                        if (comesFromUp) {
                                            randomNumber += 10;
                                            comesFromUp = false;
                                        } else {
                                            comesFromUp = true;
                                        }
                                    }
                                    // The draw repeats while the chosen slot is still active, and
                                    // comesFromUp flips on each try, so retries also switch
                                    // halves. If the last draw came from 0..9, this one adds 10
                                    // and lands in 10..19.
                                    while ((objs[randomNumber].isActive())
                                            || (objs[randomNumber].getHeight() - objs[preObjIndex].getHeight() > 100));
                                    objs[randomNumber].getPhysicBody().setTransform(31.25f, objs[randomNumber].getPhysicBody().getTransform().getPosition().y, 0);
                                    objs[randomNumber].setActive(true);
                                    randomNumberObjType = random.nextInt((max - min) + 1) + min;
                                    randomNumberObjType %= 3;
                                    objs[randomNumber].setType(randomNumberObjType + 1);
                                    // Remembered so its width sets the next spacing; wheel spawns
                                    // leave it unchanged.
                                    preObjIndex = randomNumber;
                                }
                            }
                            // The run ends when the whole body is pushed out past x -50 or falls
                            // below y -100 px.
                            if (player.getWholeBody().getX() < -50 || player.getWholeBody().getY() < -100) {
                                if (!isPlayerDied) {
                                    die();
                                    isPlayerDied = true;
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 100);
    }

    private void createFootUpdateHandler() {
        // Registered after the physics world, so on each frame the step runs first and the foot is
        // then snapped back under the body.
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Keeps the foot body 30 px (0.9375 m) under the main body on every engine frame.
                // Example: a body at y 15 m puts the foot at (480 - 30) / 32 = 14.0625 m.
                player.getFootBody().setTransform(player.getBody().getPosition().x, (player.getBody().getPosition().y * 32 - 30) / 32, 0);
            }
        });
    }

    private ContactListener contactListener() {
        // Box2D calls these during the physics step on the update thread; only beginContact and
        // endContact do any work.
        return new ContactListener() {
            public void beginContact(Contact contact) {
                final Fixture x1 = contact.getFixtureA();
                final Fixture x2 = contact.getFixtureB();
                // Bodies without user data are skipped before equals is called, and the pair is
                // tested in both orders because either fixture may be A.
                if (x1.getBody().getUserData() != null && x2.getBody().getUserData() != null) {
                    if (x2.getBody().getUserData().equals("foot") && x1.getBody().getUserData().equals("ground") || x2.getBody().getUserData().equals("ground") && x1.getBody().getUserData().equals("foot")) {
                        player.increaseFootContacts();
                        // Stopping first makes isAnimationRunning false, so the grounded loop of
                        // tiles 18..27 starts on each landing.
                        refPlayer.stopAnimation();
                        long eachTime = 100;
                        long[] framesD = new long[]{eachTime, eachTime, eachTime, eachTime, eachTime, eachTime, eachTime, eachTime, eachTime, eachTime};
                        int[] frames = new int[]{18, 19, 20, 21, 22, 23, 24, 25, 26, 27};
                        if (!refPlayer.isAnimationRunning()) {
                            refPlayer.animate(framesD, frames);
                        }
                    }
                }
            }

            public void endContact(Contact contact) {
                final Fixture x1 = contact.getFixtureA();
                final Fixture x2 = contact.getFixtureB();
                if (x1.getBody().getUserData() != null && x2.getBody().getUserData() != null) {
                    if (x2.getBody().getUserData().equals("foot") && x1.getBody().getUserData().equals("ground") || x2.getBody().getUserData().equals("ground") && x1.getBody().getUserData().equals("foot")) {
                        player.decreaseFootContacts();
                        // Leaving the ground plays tiles 10..17 once, at 100 ms each, without
                        // looping.
                        refPlayer.stopAnimation();
                        long eachTime = 100;
                        long[] framesD = new long[]{eachTime, eachTime, eachTime, eachTime, eachTime, eachTime, eachTime, eachTime};
                        int[] frames = new int[]{10, 11, 12, 13, 14, 15, 16, 17};
                        if (!refPlayer.isAnimationRunning()) {
                            refPlayer.animate(framesD, frames, false);
                        }
                    }
                }
            }

            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            public void postSolve(Contact contact, ContactImpulse impulse) {

            }
        };
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Every scene touch is consumed; the buttons respond through their own registered touch
        // areas.
        return true;
    }

    private void warningText(final int x, final int y, final String text) {
        // Toasts must be created on the UI thread; x and y offset the toast from the bottom-left
        // corner, for example (400, 430).
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, x, y);
                toast.show();
            }
        });
    }

    /**
     * True when an active network is connected or still connecting, and false when there is none;
     * each store-page button and both prompt checks rely on it.
     */
    private boolean isDataAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    private void hideAdmobBanner() {
        // The banner is a static view in GameActivity and must be changed on the UI thread.
        resourcesManager.activity.runOnUiThread(new Runnable() {
            public void run() {
                GameActivity.adView.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showAdmobBanner() {
        resourcesManager.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Made visible and raised above its sibling views so the game surface does not
                // cover it.
                GameActivity.adView.setVisibility(View.VISIBLE);
                GameActivity.adView.refreshDrawableState();
                GameActivity.adView.bringToFront();
            }
        });
    }

    private void loadAdmobInterstitial() {
        resourcesManager.activity.runOnUiThread(new Runnable() {
            public void run() {
                // A fresh interstitial is created for each scene instance, and its listener does
                // nothing when the ad loads.
                mInterstitialAd = new InterstitialAd(activity);
                mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
                AdRequest adRequestInter = new AdRequest.Builder().build();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }
                });
                mInterstitialAd.loadAd(adRequestInter);
            }
        });
    }

    private void showAdmobInterstitial() {
        // Skipped when NoAds is set, and shows only once loading has finished. Runnables on the UI
        // thread run in the order they were posted, and the load is posted in createScene, so
        // mInterstitialAd is assigned before this reads it.
        if (!UserData.getInstance().isNoAds()) {
            resourcesManager.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
        }
    }
}
