/*
 * Runs one play session of a voice-controlled runner: every 100 ms the microphone amplitude from a
 * SoundMeter decides whether the player walks (above 3000) or also jumps (above 14000). While the
 * player walks, obstacles, mountains and notes scroll left and distance is counted. createScene
 * builds the scenery, a Box2D world, a pool of 25 obstacle bodies, the player and the hidden
 * result, ad and prompt overlays, then starts a Timer whose ticks run on the engine update thread.
 * Each tick recycles an off-screen obstacle to the right edge, sometimes adding a Wheel or
 * WheelFire hazard, and checks for a fall. Death pauses the loop, fills in the result panel,
 * stores the best distance and, depending on the persistent play count, opens rating, promotion or
 * ad overlays. isGamePaused, isPlayerDied and the UserData counters are the state shared by the
 * loop, the touch handlers and the lifecycle callbacks.
 */
package com.norlelin.eighthnote.scene;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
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
import com.norlelin.eighthnote.object.Objects;
import com.norlelin.eighthnote.object.Player;
import com.norlelin.eighthnote.object.Wheel;
import com.norlelin.eighthnote.object.WheelFire;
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
import org.andengine.entity.modifier.MoveXModifier;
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
 * Reported as SceneType.SCENE_SCROLL by getSceneType; it is its own scene touch listener, but all
 * real input comes from touch areas and the microphone.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener {
    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    int randomNumberConcept = 0;

    /**
     * Full-screen black cover that fades out when the scene opens; it is attached after the
     * scenery, HUD and overlays so it draws over them while it fades.
     */
    private Rectangle rectangleIn;

    /**
     * Owns the player's bodies: getWholeBody is the entity used for hazard and fall checks, and
     * getFootBody is the body the contact listener counts against ground.
     */
    private Player player;
    /**
     * Updated with the raw amplitude every tick; createDistanceText never attaches it to the
     * scene.
     */
    private Text amplitudeText;
    /**
     * Live distance in metres, rewritten on every tick in which the player walks.
     */
    private Text scoreText;
    private Text scoreText2;
    private Text howToText;
    /**
     * Fixed-step world from createPhysics; createObjects and createPlayer build their bodies in
     * it, so it must exist before they run.
     */
    private PhysicsWorld physicsWorld;

    /**
     * Pool of 25 obstacles reused for the whole run; an obstacle is active while it scrolls and
     * turns inactive once it reaches x -199 or less, which makes it a candidate for the next
     * spawn.
     */
    Objects[] objs;


    /**
     * Three notes that the loop sends off whenever one of them is inactive while the player walks.
     */
    Nota nota;
    Nota nota2;
    Nota nota3;


    /**
     * Result panel buttons, children of cBack; they are registered as touch areas from the start,
     * scaled to 0 while the ad overlay shows and unregistered while a prompt is up.
     */
    AnimatedSprite shareButton;
    AnimatedSprite adsButton;
    AnimatedSprite restartButton;

    /**
     * Microphone icon and level meter in the top-left corner; the sound tile follows the amplitude
     * through arrangeMicSoundImage.
     */
    AnimatedSprite mic;
    AnimatedSprite sound;

    AnimatedSprite alienHead;



    /**
     * Four clouds drifting right; the loop relaunches each one from x -150 at a random height once
     * it leaves the range -150 to 600.
     */
    AnimatedSprite cloud;
    AnimatedSprite cloud2;
    AnimatedSprite cloud3;
    AnimatedSprite cloud4;

    /**
     * The sun stays put; the three mountains scroll only while playerGoSpeed is non-zero.
     */
    Sprite sun;
    Sprite mountain;
    Sprite mountain2;
    Sprite mountain3;


    /**
     * Copied from UserData in createScene; the click and death sounds read UserData.isSoundMuted()
     * directly instead.
     */
    boolean isSoundMuted;




    // Ad overlay
    AnimatedSprite ad;
    /**
     * Promotion overlay: the white full-screen adRect holds the ad icon and the Yes and No
     * buttons, and stays at scale 0 until hideMenuItems shows it.
     */
    AnimatedSprite adYes;
    AnimatedSprite adNo;
    Rectangle adRect;



    /**
     * back is the sky; cBack is the result panel, kept at scale 0 and alpha 0 until die(), and it
     * carries cScore, cBest and the three result buttons as children so they appear with it.
     */
    Sprite back;
    Sprite cBack;
    Text cScore;
    Text cBest;

    /**
     * Thin black strip just below the bottom of the screen; it is a plain Rectangle with no
     * physics body.
     */
    Shape wallDown;


    // video Ad
    VunglePub vunglePub = VunglePub.getInstance();


    /**
     * Drives the game loop; created in startGameLoop and cancelled in disposeScene.
     */
    private Timer timer;
    /**
     * Request code sent with the RECORD_AUDIO permission request in checkMicrophonePermission.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 200;
    /**
     * Scratch duration shared by the three mountain update overrides; each one writes it and uses
     * it within the same update.
     */
    float timeOfMountain = 0;
    /**
     * Latest microphone amplitude, truncated to int on each tick.
     */
    int soundAmplitude = 0;
    /**
     * 1 when the amplitude exceeds 14000, otherwise 0; a positive value makes the tick call
     * player.jump().
     */
    int playerUpSpeed = 0;
    /**
     * 5 while the amplitude exceeds 3000, otherwise 0; it is the leftward velocity given to active
     * obstacles and also starts or stops the mountains and the walk animation.
     */
    int playerGoSpeed = 0;
    /**
     * Moving ticks since the last spawn; it is compared with rangeTemp and reset to 0 on each
     * spawn.
     */
    int range = 0;
    /**
     * Metres shown on the HUD and on the result panel, one per ten moving ticks.
     */
    int distance = 0;
    /**
     * Moving ticks since the scene started; distance rises each time this reaches a multiple of
     * 10.
     */
    int time = 0;
    /**
     * Set when the player dies by hazard or by falling; it stops further spawns, further hazard
     * hits and a second die().
     */
    boolean isPlayerDied = false;
    /**
     * Index of the obstacle chosen for the current spawn.
     */
    int randomNumber = 0;
    /**
     * Scratch random value, used both for the hazard type (mod 4) and for cloud heights.
     */
    int randomNumberCloudY = 0;
    /**
     * Seconds a relaunched cloud takes to cross from x -150 to 650.
     */
    float timeOfCloud = 0;
    /**
     * With max, bounds the random draws: r.nextInt(max - min + 1) + min yields 0 to 1000
     * inclusive.
     */
    int min = 0;
    int max = 1000;
    /**
     * Created in startGameLoop before the timer starts.
     */
    Random r;


    /**
     * Index of the most recently spawned obstacle; it starts at 3, the pre-placed obstacle
     * furthest right at x 1080, so that obstacle's width and height gate the first spawn.
     */
    int preObjIndex = 3;
    /**
     * True while a Wheel or WheelFire exists; the hazard clears it once its obstacle passes x
     * -150, so at most one hazard is created at a time.
     */
    boolean isThereAnyWheel = false;
    /**
     * While true, the timer posts no ticks and a tick already posted does nothing; die() and
     * onPauseScene set it, onResumeScene clears it.
     */
    boolean isGamePaused = false;
    /**
     * Scratch value: first the tick threshold for the next spawn, then the x in pixels where the
     * chosen obstacle is placed.
     */
    int rangeTemp = 0;
    /**
     * Loaded once per scene by loadAdmobInterstitial and shown on restart if loading has finished.
     */
    public InterstitialAd mInterstitialAd;

    // Do You Like?
    AnimatedSprite doYouLikeBack;
    /**
     * Rating prompt: the panel doYouLikeBack starts above the screen at y 960 with Yes and No as
     * children, and doYouBack is a white backing rect kept at scale 0 and alpha 0.
     */
    AnimatedSprite doYouLikeYes;
    AnimatedSprite doYouLikeNo;
    Rectangle doYouBack;

    /**
     * Second prompt, built the same way, whose Yes sets isPromotionAccepted.
     */
    AnimatedSprite doYouLikeBack2;
    AnimatedSprite doYouLikeYes2;
    AnimatedSprite doYouLikeNo2;
    Rectangle doYouBack2;

    // ---------------------------------------------
    // METHODS FROM SUPERCLASS
    // ---------------------------------------------

    @Override
    public void createScene() {
        // The concept is read before createMountain, which uses it to tint the mountains.
        randomNumberConcept = UserData.getInstance().getConceptsOfGamesceneConceptAndGrass(0);
        // Children draw in attach order, so the background, mountains, sun and clouds are attached
        // first and stay behind everything added later.
        createBackground();
        createMountain();
        createSun();
        createClouds();
        setOnSceneTouchListener(this);
        // A touch area that got ACTION_DOWN keeps receiving the MOVE and UP events of that
        // gesture, which the buttons' press-and-release scaling depends on.
        setTouchAreaBindingOnActionDownEnabled(true);
        // Physics must exist before createObjects and createPlayer build bodies; the contact
        // listener reads player only when a contact happens.
        createPhysics();
        createObjects();
        createWall();
        createNota();
        createPlayer();
        createDistanceText();
        createMics();
        isSoundMuted = UserData.getInstance().isSoundMuted();
        // Each scene creation counts as one played run; die() chooses the rating, promotion and ad
        // overlays from this count.
        UserData.getInstance().setPlayedCount(UserData.getInstance().getPlayedCount() + 1);
        // Runtime permission checks exist from API 23; on older versions RECORD_AUDIO is granted
        // at install, so the meter is started directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkMicrophonePermission();
        } else {
            createSoundObject();
        }
        // The loop and die() call soundmeter, so one of the two branches above must have assigned
        // it before the first tick.
        startGameLoop();
        // Builds the hidden result panel that die() fills in and fades in.
        completeScene();
        // The overlays are attached after the result panel so they draw above it.
        createAd();
        createDoYouLike();
        createDoYouLike2();
        vunglePub = VunglePub.getInstance();
        // Vungle initialisation is posted to the Android UI thread rather than run on the calling
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vunglePub.init(activity, "YOUR_VUNGLE_APP_ID");
            }
        });

        // The banner is visible during play and hidden again in die().
        showAdmobBanner();
        // Created after the other visible children so its fading cover draws over them.
        createTransitionsAndIn();
        createFootUpdateHandler();
        setOnSceneTouchListener(this);
        // The interstitial starts loading now so it may be ready by the time restart is tapped.
        loadAdmobInterstitial();
    }

    @Override
    public void onBackKeyPressed() {
        // Switches to the menu and stops microphone sampling; only disposeScene cancels the timer.
        SceneManager.getInstance().loadMenuSceneFromScroll(engine);
        soundmeter.stop();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SCROLL;
    }

    @Override
    public void disposeScene() {
        // Stops sampling and cancels the timer so no further ticks are posted; a tick already
        // queued on the update thread can still run.
        soundmeter.stop();
        timer.cancel();
    }

    @Override
    public void onPauseScene() {
        // Stops game-loop ticks and forwards the pause to the Vungle publisher.
        isGamePaused = true;
        vunglePub.onPause();
    }

    @Override
    public void onResumeScene() {
        // Lets ticks run again and forwards the resume to the Vungle publisher.
        isGamePaused = false;
        vunglePub.onResume();
    }

    @Override
    public void onDestroyScene() {
        disposeScene();
    }

    @Override
    public boolean onResultScene(int requestCode, int resultCode, Intent data) {
        // Returns false for every result; this scene handles none.
        return false;
    }

    // ---------------------------------------------
    // CLASS LOGIC
    // ---------------------------------------------

    private void createTransitionsAndIn() {
        // 450 by 800 centred at (225, 400) covers the whole play area.
        rectangleIn = new Rectangle(225, 400, 450, 800, vbom);
        rectangleIn.setColor(0, 0, 0);
        // Colour and alpha both go from opaque black to transparent over 0.5 s together; the
        // finish callback is empty, so the rectangle stays attached but invisible.
        rectangleIn.registerEntityModifier(new ParallelEntityModifier(new ColorModifier(0.5f, Color.BLACK, Color.TRANSPARENT), new AlphaModifier(0.5f, 1, 0)) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
            }
        });
        rectangleIn.setCullingEnabled(true);
        attachChild(rectangleIn);
    }

    //soundmeter
    SoundMeter soundmeter;

    private void createSoundObject() {
        // Starts sampling; each tick reads getAmplitude from this object.
        soundmeter = new SoundMeter();
        soundmeter.start();
    }


    private void checkMicrophonePermission() {
        // Called only on API 23 and above, where checkSelfPermission and requestPermissions exist
        // on the activity.
        int hasRecordAudioPermission = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        if (hasRecordAudioPermission != PackageManager.PERMISSION_GRANTED) {
            // The request opens a system dialog and returns at once; this class does not handle
            // the answer.
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_CODE_ASK_PERMISSIONS);
            // Created without start(), so soundmeter is non-null for the loop, die() and
            // disposeScene(); this method does not begin sampling.
            soundmeter = new SoundMeter();
        } else {
            createSoundObject();
        }
    }

    private void createBackground() {
        // Sky background at the screen centre; dithering is switched on for each draw of this
        // sprite, which softens colour banding.
        attachChild(back = new Sprite(225, 400, resourcesManager.gBackgroundRegion, vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        });
    }

    private void createDistanceText() {
        // A Text holds at most as many characters as its initial string, so the 19 zeros reserve
        // room; the real value is set right after.
        amplitudeText = new Text(430, 730, resourcesManager.fGDistance, "0000000000000000000", vbom);
        amplitudeText.setText("0");

        scoreText2 = new Text(220, 690, resourcesManager.fGDistance, "0000000000000000000", vbom);
        scoreText2.setText("DISTANCE");
        this.attachChild(scoreText2);
        scoreText2.setScale(.8f);

        scoreText = new Text(220, 650, resourcesManager.fGDistance, "0000000000000000000", vbom);
        scoreText.setText("0");
        this.attachChild(scoreText);

        // The 41-character placeholder exactly fits the two-line hint set below: 20 characters,
        // the newline, then 20 more.
        howToText = new Text(225, 765, resourcesManager.fGDistance, "00000000000000000000000000000000000000000", vbom);
        howToText.setText("Whisper for walking,\n Scream for jumping.");
        this.attachChild(howToText);
        howToText.setScale(.6f);

    }

    private void createMics() {
        // Mic icon in the top-left corner, with the level meter just to its right.
        mic = new AnimatedSprite(20, 780, resourcesManager.gMicRegion, vbom);
        this.attachChild(mic);

        sound = new AnimatedSprite(40, 780, resourcesManager.gSoundRegion, vbom);
        sound.setCurrentTileIndex(0);
        this.attachChild(sound);
    }

    /**
     * Maps the amplitude to one of four meter tiles using the loop's thresholds: above 14000
     * (jump) gives tile 3, above 6000 tile 2, above 3000 (walk) tile 1, otherwise tile 0. For
     * example, 8000 gives tile 2 and exactly 3000 gives tile 0.
     */
    private void arrangeMicSoundImage(int amplitude) {
        if (amplitude > 14000) {
            sound.setCurrentTileIndex(3);
        } else if (amplitude > 6000) {
            sound.setCurrentTileIndex(2);
        } else if (amplitude > 3000) {
            sound.setCurrentTileIndex(1);
        } else {
            sound.setCurrentTileIndex(0);
        }
    }

    /**
     * Builds the obstacle pool from four parallel tables, one column per obstacle: x, base y,
     * width and base height.
     */
    private void createObjects() {
        objs = new Objects[25];

        // The first four obstacles start on screen at x 150, 450, 750 and 1080; the other 21 are
        // parked at -200, which the loop's <= -199 test marks inactive on its first tick, so they
        // are free to spawn.
        float[] x = {150, 450, 750, 1080, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200, -200};
        float[] y = {100, 50, 25, 75, 100, 100, 55, 25, 100, 25, 75, 40, 100, 65, 75, 100, 55, 25, 90, 25, 70, 40, 105, 70, 80};
        float[] width = {300, 150, 200, 300, 150, 100, 100, 200, 300, 150, 150, 300, 100, 100, 100, 200, 150, 300, 150, 300, 30, 200, 200, 100, 100};
        float[] height = {205, 105, 55, 155, 205, 205, 105, 55, 205, 55, 155, 85, 205, 135, 155, 205, 105, 55, 185, 55, 145, 85, 215, 145, 165};

        for (int i = 0; i < 25; i++) {
            // Every obstacle is raised by 110 and made 220 taller than its table entry; index 0,
            // for example, gets y 210 and height 425. The spawn rule compares these adjusted
            // heights.
            objs[i] = new Objects(x[i], y[i] + 110, width[i], height[i] + 220, physicsWorld, vbom);
            this.attachChild(objs[i]);
        }
    }

    /**
     * Ends the run: it freezes the loop through isGamePaused, stops sampling, reveals the result
     * panel, updates the best distance and picks overlays from the persistent play count. Callers
     * set or check isPlayerDied so that this runs once per run.
     */
    private void die() {
        isGamePaused = true;
        isPlayerDied = true;
        soundmeter.stop();
        // The panel was at scale 0; scale 1 plus the 1.2 s alpha fade brings it in, and its
        // children follow both.
        cBack.setScale(1f);
        cScore.setText("DISTANCE: " + distance + " m");
        cBack.registerEntityModifier(new AlphaModifier(1.2f, 0, 1));
        // Only a strictly higher distance replaces the stored best; otherwise cBest keeps the
        // value set in completeScene.
        if (distance > UserData.getInstance().getHighScore()) {
            UserData.getInstance().setHighScore(distance);
            cBest.setText("BEST: " + distance + " m");

        }

        // The rating prompt is tried from the third run on; showDoYouLike itself checks whether it
        // has already been answered.
        if (UserData.getInstance().getPlayedCount() > 2) {
            showDoYouLike();
        }


        // True on counts 10, 21, 32 and so on; a count such as 21 also passes the check above, so
        // both prompts can be requested on the same death.
        if (UserData.getInstance().getPlayedCount() % 11 == 10) {
            showDoYouLike2();
        }


        hideAdmobBanner();
        if (!UserData.getInstance().isSoundMuted()) {
            // Player image 1 plays the cat sound; any other value plays the dog sound.
            if (UserData.getInstance().getPlayerImage() == 1) {
                resourcesManager.catSound.play();
            } else {
                resourcesManager.dogSound.play();
            }
        }

        // Every fifth run (4, 9, 14 and so on) swaps the result buttons for the ad overlay, unless
        // isPromotionAccepted is set. Both adYes and doYouLikeYes2 set that flag, which stops this
        // overlay from appearing again.
        if (UserData.getInstance().isPromotionAccepted() == false) {
            if (UserData.getInstance().getPlayedCount() % 5 == 4) {
                hideMenuItems();
            }
        }


    }

    private void completeScene() {
        // Uses the second background region and stays at scale 0 and alpha 0, so it is not seen
        // until die().
        attachChild(cBack = new Sprite(225, 400, resourcesManager.gBackgroundRegion2, vbom));
        cBack.setScale(0);
        cBack.setAlpha(0);

        cScore = new Text(225, 630, resourcesManager.fGDistance, "0000000000000000000", vbom);
        // distance is still 0 here; die() rewrites this text.
        cScore.setText("DISTANCE: " + distance + " m");
        cBack.attachChild(cScore);

        cBest = new Text(225, 590, resourcesManager.fGDistance, "0000000000000000000", vbom);
        // Shows the stored best at creation; die() changes it only on a new best.
        cBest.setText("BEST: " + UserData.getInstance().getHighScore() + " m");
        cBack.attachChild(cBest);

        shareButton = new AnimatedSprite(225, 395, resourcesManager.gButtonRegion.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
            }

            // Every button in this scene uses the same touch pattern: DOWN grows it to 1.1, MOVE
            // shrinks it back, and UP plays the click unless muted and runs the action only when
            // the 0.1 s shrink finishes. Returning true marks every event as handled.
            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1, 1.1f));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserData.getInstance().isSoundMuted()) {
                        resourcesManager.buttonClickSound.play();
                    }
                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            // Plain-text share of this run's distance through the system chooser;
                            // the subject and the body carry the same text.
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String shareBody = "Scream Go - High Score:" + distance + ": https://play.google.com/store/apps/details?id=com.norlelin.eighthnote";
                            String shareSub = "Scream Go - High Score:" + distance + ": https://play.google.com/store/apps/details?id=com.norlelin.eighthnote";
                            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                            activity.startActivity(Intent.createChooser(sharingIntent, "Share using"));

                        }
                    });


                }

                return true;
            }
        };
        registerTouchArea(shareButton);
        // Tile 1 of the button sheet is the share face; restart uses tile 0 and the more-games
        // button uses tile 2.
        shareButton.setCurrentTileIndex(1);
        cBack.attachChild(shareButton);

        restartButton = new AnimatedSprite(225, 500, resourcesManager.gButtonRegion.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
            }

            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1, 1.1f));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserData.getInstance().isSoundMuted()) {
                        resourcesManager.buttonClickSound.play();
                    }

                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            // The interstitial is shown, when allowed and loaded, before the scene
                            // is reset.
                            showAdmobInterstitial();

                            SceneManager.getInstance().loadGameSceneToReset(engine);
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
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1, 1.1f));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserData.getInstance().isSoundMuted()) {
                        resourcesManager.buttonClickSound.play();
                    }

                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);

                            // Cycles the four store links by getMoreGamesCount() mod 4. The counter
                            // moves on only after a link opens, so with no network the same target
                            // is offered again next time.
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
                            } else {
                                if (isDataAvailable()) {
                                    Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.screamgame.screamgo2");
                                    Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                                    resourcesManager.activity.startActivity(openlink);
                                    UserData.getInstance().setMoreGamesCount(UserData.getInstance().getMoreGamesCount() + 1);
                                } else {
                                    warningText(400, 430, "ERROR: No Internet Connection!");
                                }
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

    private void createAd() {
        // White full-screen backing for the promotion overlay; ad, adYes and adNo are its children
        // and scale with it, so scale 0 hides the whole overlay.
        adRect = new Rectangle(225, 400, 450, 800, vbom);
        adRect.setColor(Color.WHITE);
        this.attachChild(adRect);
        adRect.setScale(0);

        ad = new AnimatedSprite(225, 500, resourcesManager.gAdIcon, vbom);
        adRect.attachChild(ad);

        // Yes restores the result buttons, sets isPromotionAccepted so the overlay is not offered
        // again, and opens the store page when a network is available.
        adYes = new AnimatedSprite(330, 270, resourcesManager.gAdButtons, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
            }

            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1, 1.1f));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserData.getInstance().isSoundMuted()) {
                        resourcesManager.buttonClickSound.play();
                    }

                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            showMenuItems();

                            // Set even without a connection, so a Yes that cannot open the page
                            // still counts as accepted.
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

        // No only restores the result buttons; the overlay can return on a later run whose count
        // is 4 mod 5.
        adNo = new AnimatedSprite(120, 270, resourcesManager.gAdButtons.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
            }

            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1, 1.1f));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserData.getInstance().isSoundMuted()) {
                        resourcesManager.buttonClickSound.play();
                    }

                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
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

    /**
     * Brings the three result buttons back to full size and collapses the ad overlay; the overlay
     * is collapsed once now and again when a 0.1 s alpha change on shareButton finishes.
     */
    public void showMenuItems() {
        shareButton.setScale(1);
        restartButton.setScale(1);
        adsButton.setScale(1);

        ad.setScale(0);
        adYes.setScale(0);
        adNo.setScale(0);
        adRect.setScale(0);

        adRect.setScale(0);

        shareButton.registerEntityModifier(new AlphaModifier(.1f, .99f, 1) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                ad.setScale(0);
                adYes.setScale(0);
                adNo.setScale(0);
                adRect.setScale(0);
            }
        });


    }

    /**
     * Swaps the result buttons for the ad overlay by scale alone; the buttons stay registered as
     * touch areas.
     */
    public void hideMenuItems() {
        shareButton.setScale(0);
        restartButton.setScale(0);
        adsButton.setScale(0);

        adRect.setScale(1);
        ad.setScale(1);
        adYes.setScale(1);
        adNo.setScale(1);

        adRect.setScale(1);
    }


    /**
     * Fades the player out over 0.5 s and only then calls die(), so ticks keep running during the
     * fade; callers set isPlayerDied first, which stops the fall check from also calling die().
     */
    public void wheelDie() {
        player.registerEntityModifier(new AlphaModifier(.5f, 1, 0) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                die();
            }
        });


    }

    /**
     * Puts a rolling hazard on obstacle ob, centred horizontally and 24 above its height in ob's
     * local space, so it moves with the obstacle. Each frame it checks three things: a hit on the
     * player's whole body while alive starts wheelDie once; when ob is between x 300 and 350 it
     * activates and calls move() once; after ob passes x -150 it removes itself and frees the
     * single hazard slot.
     */
    private void createWheel(final Objects ob) {
        Wheel wheel = new Wheel(ob.getWidth() / 2, 24 + ob.getHeight(), resourcesManager.gWheelRegion2.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                if (this.collidesWith(player.getWholeBody()) && !isPlayerDied) {
                    isPlayerDied = true;
                    wheelDie();
                }
                if (ob.getX() < 350 && ob.getX() > 300 && !this.isActive()) {
                    this.setActive(true);
                    this.move();
                }
                if (ob.getX() < -150) {
                    isThereAnyWheel = false;
                    this.detachSelf();
                    this.dispose();
                    this.setIgnoreUpdate(true);
                }

            }
        };
        ob.attachChild(wheel);

    }

    /**
     * Same life cycle as createWheel, but the hazard sits directly on top of the obstacle and only
     * activates, without move(), when ob is between x 300 and 350.
     */
    private void createWheelFire(final Objects ob) {
        WheelFire wheel = new WheelFire(ob.getWidth() / 2, ob.getHeight(), resourcesManager.gWoodRegion.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                if (this.collidesWith(player.getWholeBody()) && !isPlayerDied) {
                    isPlayerDied = true;
                    wheelDie();
                }
                if (ob.getX() < 350 && ob.getX() > 300 && !this.isActive()) {
                    this.setActive(true);
                }
                if (ob.getX() < -150) {
                    isThereAnyWheel = false;
                    this.detachSelf();
                    this.dispose();
                    this.setIgnoreUpdate(true);
                }

            }
        };
        ob.attachChild(wheel);

    }

    /**
     * Builds the rating prompt out of sight: the backing rect is at scale 0 and alpha 0 and the
     * panel sits at y 960, above the 800-high screen, so nothing shows until showDoYouLike slides
     * it in.
     */
    private void createDoYouLike() {
        doYouBack = new Rectangle(225, 400, 450, 800, vbom);
        doYouBack.setColor(Color.WHITE);
        doYouBack.setScale(0);
        doYouBack.setAlpha(0);
        this.attachChild(doYouBack);

        doYouLikeBack = new AnimatedSprite(225, 960, resourcesManager.gDoyoulikeRegion, vbom);
        this.attachChild(doYouLikeBack);

        doYouLikeYes = new AnimatedSprite(120, 45, resourcesManager.gDoyoulikeButtonsRegion, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);

            }

            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1, 1.1f));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserData.getInstance().isSoundMuted()) {
                        resourcesManager.buttonClickSound.play();
                    }

                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);


                            // Without a connection nothing is recorded, and the prompt stays up
                            // with the result buttons still unregistered, so the player has to
                            // answer again.
                            if (isDataAvailable()) {
                                UserData.getInstance().setRatingAnswered(true);
                                doYouBack.registerEntityModifier(new AlphaModifier(.3f, 1, 0));
                                registerTouchArea(shareButton);
                                registerTouchArea(restartButton);
                                registerTouchArea(adsButton);
                                // Slides the panel from the centre to y -160, below the screen, in
                                // 0.3 s.
                                doYouLikeBack.registerEntityModifier(new MoveYModifier(.3f, 400, -160, EaseQuintOut.getInstance()));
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
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1, 1.1f));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserData.getInstance().isSoundMuted()) {
                        resourcesManager.buttonClickSound.play();
                    }

                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            // No answers the prompt for good and restores the result buttons; the
                            // panel takes a full second to leave.
                            UserData.getInstance().setRatingAnswered(true);
                            doYouBack.registerEntityModifier(new AlphaModifier(.3f, 1, 0));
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

    /**
     * Shown only while isRatingAnswered is false and the device has a connection. Either answer
     * sets isRatingAnswered, except Yes with no connection, so the prompt is answered once.
     */
    private void showDoYouLike() {

        if (UserData.getInstance().isRatingAnswered() == false && isDataAvailable()) {
            //try to show
            doYouBack.setScale(1);
            doYouBack.registerEntityModifier(new AlphaModifier(.3f, 0, 1));
            // The result buttons stop taking touches while the prompt covers them; each answer
            // path that closes the prompt registers them again.
            unregisterTouchArea(shareButton);
            unregisterTouchArea(restartButton);
            unregisterTouchArea(adsButton);

            // Drops the panel from y 960 to the centre over 2 s with an elastic overshoot.
            doYouLikeBack.registerEntityModifier(new MoveYModifier(2, 960, 400, EaseElasticOut.getInstance()));
        }
    }

    /**
     * Second prompt, built like createDoYouLike but with its own regions and with its buttons near
     * the panel's bottom edge.
     */
    private void createDoYouLike2() {
        doYouBack2 = new Rectangle(225, 400, 450, 800, vbom);
        doYouBack2.setColor(Color.WHITE);
        doYouBack2.setScale(0);
        doYouBack2.setAlpha(0);
        this.attachChild(doYouBack2);

        doYouLikeBack2 = new AnimatedSprite(225, 960, resourcesManager.gDoyoulikeRegion2, vbom);
        this.attachChild(doYouLikeBack2);

        doYouLikeYes2 = new AnimatedSprite(350, 10, resourcesManager.gDoyoulikeButtonsRegion2, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);

            }

            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1, 1.1f));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserData.getInstance().isSoundMuted()) {
                        resourcesManager.buttonClickSound.play();
                    }

                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);

                            if (isDataAvailable()) {
                                // Yes sets isPromotionAccepted, which also stops the
                                // every-fifth-run ad overlay in die(). No leaves the flag unset, so
                                // the prompt can come back on a later qualifying run.
                                UserData.getInstance().setPromotionAccepted(true);
                                doYouBack2.registerEntityModifier(new AlphaModifier(.3f, 1, 0));
                                registerTouchArea(shareButton);
                                registerTouchArea(restartButton);
                                registerTouchArea(adsButton);
                                // The panel is hidden at once, so the slide-out that follows is
                                // not seen.
                                doYouLikeBack2.setVisible(false);
                                doYouLikeBack2.registerEntityModifier(new MoveYModifier(.3f, 400, -160, EaseQuintOut.getInstance()));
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
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1, 1.1f));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1));

                }
                if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserData.getInstance().isSoundMuted()) {
                        resourcesManager.buttonClickSound.play();
                    }

                    this.registerEntityModifier(new ScaleModifier(.1f, 1.1f, 1) {
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            super.onModifierFinished(pItem);
                            // Closes the prompt and restores the result buttons; the panel keeps
                            // its visibility and slides out over a full second.
                            doYouBack2.registerEntityModifier(new AlphaModifier(.3f, 1, 0));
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

    /**
     * Same pattern as showDoYouLike, but gated on isPromotionAccepted, the flag also set by adYes.
     */
    private void showDoYouLike2() {

        if (UserData.getInstance().isPromotionAccepted() == false && isDataAvailable()) {
            //try to show
            doYouBack2.setScale(1);
            doYouBack2.registerEntityModifier(new AlphaModifier(.3f, 0, 1));
            unregisterTouchArea(shareButton);
            unregisterTouchArea(restartButton);
            unregisterTouchArea(adsButton);

            doYouLikeBack2.registerEntityModifier(new MoveYModifier(2, 960, 400, EaseElasticOut.getInstance()));
        }
    }

    /**
     * Each frame in which playerGoSpeed is non-zero, a mountain past x -195 wraps to 600 and then
     * gets a MoveXModifier to -200. Its duration is the remaining distance divided by 15, 20 or
     * 30, one divisor per mountain; a mountain at x 400 gets (400 + 200) / 15 = 40 s. When
     * playerGoSpeed is 0, the modifiers are cleared and the mountains stop where they are.
     */
    private void createMountain() {
        mountain = new Sprite(225, 250, resourcesManager.gMountainRegion, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                if (playerGoSpeed == 0) {
                    this.clearEntityModifiers();
                } else {
                    if (this.getX() < -195) {
                        this.setX(600);
                    }
                    timeOfMountain = (this.getX() + 200) / 15;
                    this.registerEntityModifier(new MoveXModifier(timeOfMountain, this.getX(), -200));
                }
            }
        };
        this.attachChild(mountain);
        mountain.setScale(1.5f);
        mountain2 = new Sprite(460, 260, resourcesManager.gMountainRegion.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                if (playerGoSpeed == 0) {
                    this.clearEntityModifiers();
                } else {
                    if (this.getX() < -195) {
                        this.setX(600);
                    }
                    timeOfMountain = (this.getX() + 200) / 20;
                    this.registerEntityModifier(new MoveXModifier(timeOfMountain, this.getX(), -200));
                }
            }
        };
        this.attachChild(mountain2);
        mountain3 = new Sprite(80, 200, resourcesManager.gMountainRegion.deepCopy(), vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                if (playerGoSpeed == 0) {
                    this.clearEntityModifiers();
                } else {
                    if (this.getX() < -195) {
                        this.setX(600);
                    }
                    timeOfMountain = (this.getX() + 200) / 30;
                    this.registerEntityModifier(new MoveXModifier(timeOfMountain, this.getX(), -200));
                }
            }
        };
        this.attachChild(mountain3);

        mountain.setAlpha(.6f);
        // Values 1, 2 and 3 of randomNumberConcept each have their own tint; any other value uses
        // the last colour.
        if (randomNumberConcept == 1) {
            mountain.setColor(174 / 255f, 112 / 255f, 62 / 255f);
            mountain2.setColor(174 / 255f, 112 / 255f, 62 / 255f);
            mountain3.setColor(174 / 255f, 112 / 255f, 62 / 255f);
        } else if (randomNumberConcept == 2) {
            mountain.setColor(82 / 255f, 113 / 255f, 188 / 255f);
            mountain2.setColor(82 / 255f, 113 / 255f, 188 / 255f);
            mountain3.setColor(82 / 255f, 113 / 255f, 188 / 255f);
        } else if (randomNumberConcept == 3) {
            mountain.setColor(233 / 255f, 170 / 255f, 69 / 255f);
            mountain2.setColor(233 / 255f, 170 / 255f, 69 / 255f);
            mountain3.setColor(233 / 255f, 170 / 255f, 69 / 255f);
        } else {
            mountain.setColor(47 / 255f, 119 / 255f, 134 / 255f);
            mountain2.setColor(47 / 255f, 119 / 255f, 134 / 255f);
            mountain3.setColor(47 / 255f, 119 / 255f, 134 / 255f);
        }


    }

    private void createSun() {
        sun = new Sprite(370, 700, resourcesManager.gSunRegion, vbom);
        this.attachChild(sun);
    }

    /**
     * Each cloud shows its own tile of the cloud sheet and starts a drift toward x 650; the loop
     * relaunches a cloud as soon as it passes 600, before that drift ends.
     */
    private void createClouds() {
        cloud = new AnimatedSprite(300, 600, resourcesManager.gCloudRegion.deepCopy(), vbom);
        this.attachChild(cloud);
        cloud2 = new AnimatedSprite(400, 575, resourcesManager.gCloudRegion.deepCopy(), vbom);
        this.attachChild(cloud2);
        cloud3 = new AnimatedSprite(100, 538, resourcesManager.gCloudRegion.deepCopy(), vbom);
        this.attachChild(cloud3);
        cloud4 = new AnimatedSprite(150, 505, resourcesManager.gCloudRegion.deepCopy(), vbom);
        this.attachChild(cloud4);
        cloud.setCurrentTileIndex(0);
        cloud2.setCurrentTileIndex(1);
        cloud3.setCurrentTileIndex(2);
        cloud4.setCurrentTileIndex(3);
        // The drifts differ in length and duration, for example 500 units in 10 s for cloud4 and
        // 350 in 40 s for cloud, so the clouds leave at different times.
        cloud4.registerEntityModifier(new MoveXModifier(10, 150, 650));
        cloud3.registerEntityModifier(new MoveXModifier(30, 100, 650));
        cloud2.registerEntityModifier(new MoveXModifier(10, 400, 650));
        cloud.registerEntityModifier(new MoveXModifier(40, 300, 650));


    }

    /**
     * The notes start together at (100, 20); the loop sends each one off with its own move variant
     * whenever it is inactive.
     */
    private void createNota() {
        nota = new Nota(100, 20, resourcesManager.gNotaRegion, vbom);
        this.attachChild(nota);
        nota2 = new Nota(100, 20, resourcesManager.gNotaRegion.deepCopy(), vbom);
        this.attachChild(nota2);
        nota3 = new Nota(100, 20, resourcesManager.gNotaRegion2, vbom);
        this.attachChild(nota3);
    }

    private void createPhysics() {
        // 60 fixed steps per second, gravity 22 units per second squared downward, and bodies are
        // not allowed to sleep.
        physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -22), false);
        // Foot-ground contact counting is hooked in before any body exists.
        physicsWorld.setContactListener(contactListener());
        registerUpdateHandler(physicsWorld);
    }


    private void createPlayer() {
        // The player starts near the left edge at (17, 45); the sprite is nested inside the
        // whole-body entity, which is what the scene and the hazard checks use.
        player = new Player(17, 45, resourcesManager.gPlayerRegion1, physicsWorld, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
            }
        };
        player.getWholeBody().attachChild(player);
        this.attachChild(player.getWholeBody());
        this.attachChild(player.getFoot());
    }

    public void createWall() {
        wallDown = new Rectangle(400, -10, 900, 4, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                player.collidesWith(this);
            }
        };
        wallDown.setColor(0, 0, 0);
        this.attachChild(wallDown);

    }

    /**
     * Resets preObjIndex and builds the Random and the Timer; ticks start at once and repeat every
     * 100 ms until disposeScene cancels the timer.
     */
    private void startGameLoop() {
        r = new Random();

        preObjIndex = 3;
        timer = new Timer();

        // Game loop: one tick every 100 ms from time 0. Each tick is posted to the engine's update
        // thread, so all scene and physics changes below happen between engine updates and not on
        // the Timer thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                // Nothing is posted while the game is paused, so no ticks pile up for the stopped
                // engine and run all at once on resume.
                if (isGamePaused) {
                    return;
                }
                engine.runOnUpdateThread(new Runnable() {
                    public void run() {
                        if (!isGamePaused) {
                            // The amplitude drives the whole tick: above 14000 the player jumps
                            // and above 3000 it walks at speed 5, so a scream makes it both walk
                            // and jump.
                            soundAmplitude = (int) soundmeter.getAmplitude();
                            amplitudeText.setText("" + soundAmplitude);
                            arrangeMicSoundImage(soundAmplitude);

                            if (soundAmplitude > 14000) {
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


                            // Only active obstacles receive the velocity; at speed 0 they stop.
                            for (int i = 0; i < 25; i++) {
                                if (objs[i].isActive()) {
                                    objs[i].getPhysicBody().setLinearVelocity(new Vector2(-playerGoSpeed, 0));
                                }


                            }


                            // The walk animation follows the same speed test as the scrolling.
                            if (playerGoSpeed > 0) {
                                player.startWalkAnimation();
                            } else {
                                player.stopWalkAnimation();
                            }


                            // One metre per ten moving ticks, that is per second of walking; after
                            // 25 moving ticks time is 25 and distance is 2.
                            if (playerGoSpeed > 0) {
                                range++;
                                time++;
                                if (time % 10 == 0) {
                                    distance++;

                                }
                                scoreText.setText("" + distance);


                            }

                            // An obstacle at x -199 or less has scrolled off and is freed for
                            // reuse.
                            for (int i = 0; i < 25; i++) {
                                if (objs[i].getX() <= -199) {
                                    objs[i].setActive(false);
                                }
                            }

                            // The gap before the next spawn depends on the width of the last
                            // spawned obstacle: over 290 waits for range to pass 25, over 190 to
                            // pass 18, over 140 to pass 14, otherwise 11. A 300-wide obstacle
                            // therefore needs 26 moving ticks, 2.6 s of walking, before the next
                            // spawn.
                            if (objs[preObjIndex].getWidth() > 290) {
                                rangeTemp = 25;
                            } else if (objs[preObjIndex].getWidth() > 190) {
                                rangeTemp = 18;
                            } else if (objs[preObjIndex].getWidth() > 140) {
                                rangeTemp = 14;
                            } else {
                                rangeTemp = 11;
                            }

                            if (range > rangeTemp && !isPlayerDied) {

                                range = 0;
                                // Draws 0 to 1000 mod 25 until it hits an inactive obstacle at
                                // most 100 taller than the previous one; index 0 is slightly more
                                // likely because 1000 mod 25 is 0. Example: after index 2 (height
                                // 275), index 1 (325) qualifies but index 0 (425) does not.
                                do {
                                    randomNumber = r.nextInt(max - min + 1) + min;
                                    randomNumber = randomNumber % 25;
                                } while (objs[randomNumber].isActive() || !(objs[randomNumber].getHeight() - objs[preObjIndex].getHeight() <= 100));

                                // The chosen obstacle is placed past the right edge, further out
                                // when wider: width over 290 goes to x 1030, over 190 to 990, over
                                // 140 to 950, otherwise 920.
                                if (objs[randomNumber].getWidth() > 290) {
                                    rangeTemp = 970 + 60;
                                } else if (objs[randomNumber].getWidth() > 190) {
                                    rangeTemp = 930 + 60;
                                } else if (objs[randomNumber].getWidth() > 140) {
                                    rangeTemp = 890 + 60;
                                } else {
                                    rangeTemp = 860 + 60;
                                }

                                // The pixel x is divided by the 32 pixels per body unit, so 1030
                                // becomes 32.1875; the body keeps its current y and its angle is
                                // reset to 0.
                                objs[randomNumber].getPhysicBody().setTransform(rangeTemp / 32f, objs[randomNumber].getPhysicBody().getTransform().getPosition().y, 0);
                                objs[randomNumber].setActive(true);

                                // Wheel
                                if (isThereAnyWheel == false) {
                                    isThereAnyWheel = true;

                                    // 0 to 1000 mod 4 gives 1, 2 or 3 about three times in four,
                                    // so an obstacle wider than 160 usually carries a WheelFire;
                                    // narrower ones always get a Wheel.
                                    randomNumberCloudY = r.nextInt(max - min + 1) + min;
                                    randomNumberCloudY = randomNumberCloudY % 4;

                                    if ((randomNumberCloudY == 1 || randomNumberCloudY == 2 || randomNumberCloudY == 3) && objs[randomNumber].getWidth() > 160)
                                        createWheelFire(objs[randomNumber]);
                                    else
                                        createWheel(objs[randomNumber]);

                                }
                                // Wheel End

                                preObjIndex = randomNumber;
                            }


                            // Notes are only sent while walking; each target height is the
                            // player's y plus that note's own offset.
                            if (playerGoSpeed > 0) {

                                if (!nota.isActive()) {
                                    nota.move(player.getY() + 380);
                                }
                                if (!nota2.isActive()) {
                                    nota2.move2(player.getY() + 360);
                                }
                                if (!nota3.isActive()) {
                                    nota3.move3(player.getY() + 370);
                                }
                            }
                            // Falling below y -100 or being pushed past x -100 ends the run;
                            // isPlayerDied limits this to one die() call and skips it after a
                            // hazard death.
                            if ((player.getWholeBody().getX() < -100 || player.getWholeBody().getY() < -100) && !isPlayerDied) {
                                die();
                                isPlayerDied = true;
                            }


                            // Relaunch heights run from 505 to 614 (0 to 1000 mod 110, plus 505),
                            // and higher clouds get longer crossings, from 10 s below 521 up to 45
                            // s above 590. For example, a draw of 777 gives 777 mod 110 = 7,
                            // height 512 and a 10 s crossing.
                            if (cloud.getX() < -150 || cloud.getX() > 600) {
                                randomNumberCloudY = r.nextInt(max - min + 1) + min;
                                randomNumberCloudY = randomNumberCloudY % (640 - 530);
                                randomNumberCloudY = randomNumberCloudY + 505;
                                if (randomNumberCloudY > 590) {
                                    timeOfCloud = 45;
                                } else if (randomNumberCloudY > 580) {
                                    timeOfCloud = 40;
                                } else if (randomNumberCloudY > 560) {
                                    timeOfCloud = 35;
                                } else if (randomNumberCloudY > 550) {
                                    timeOfCloud = 30;
                                } else if (randomNumberCloudY > 540) {
                                    timeOfCloud = 25;
                                } else if (randomNumberCloudY > 530) {
                                    timeOfCloud = 20;
                                } else if (randomNumberCloudY > 520) {
                                    timeOfCloud = 15;
                                } else {
                                    timeOfCloud = 10;
                                }
                                // Clearing first keeps the old drift from acting together with the
                                // new one.
                                cloud.clearEntityModifiers();
                                cloud.setY(randomNumberCloudY);
                                cloud.registerEntityModifier(new MoveXModifier(timeOfCloud, -150, 650));

                            }

                            // cloud2, cloud3 and cloud4 repeat the same relaunch rule and share
                            // randomNumberCloudY and timeOfCloud as scratch values.
                            if (cloud2.getX() < -150 || cloud2.getX() > 600) {
                                randomNumberCloudY = r.nextInt(max - min + 1) + min;
                                randomNumberCloudY = randomNumberCloudY % (640 - 530);
                                randomNumberCloudY = randomNumberCloudY + 505;
                                if (randomNumberCloudY > 590) {
                                    timeOfCloud = 45;
                                } else if (randomNumberCloudY > 580) {
                                    timeOfCloud = 40;
                                } else if (randomNumberCloudY > 560) {
                                    timeOfCloud = 35;
                                } else if (randomNumberCloudY > 550) {
                                    timeOfCloud = 30;
                                } else if (randomNumberCloudY > 540) {
                                    timeOfCloud = 25;
                                } else if (randomNumberCloudY > 530) {
                                    timeOfCloud = 20;
                                } else if (randomNumberCloudY > 520) {
                                    timeOfCloud = 15;
                                } else {
                                    timeOfCloud = 10;
                                }
                                cloud2.clearEntityModifiers();
                                cloud2.setY(randomNumberCloudY);
                                cloud2.registerEntityModifier(new MoveXModifier(timeOfCloud, -150, 650));
                            }

                            if (cloud3.getX() < -150 || cloud3.getX() > 600) {
                                randomNumberCloudY = r.nextInt(max - min + 1) + min;
                                randomNumberCloudY = randomNumberCloudY % (640 - 530);
                                randomNumberCloudY = randomNumberCloudY + 505;
                                if (randomNumberCloudY > 590) {
                                    timeOfCloud = 45;
                                } else if (randomNumberCloudY > 580) {
                                    timeOfCloud = 40;
                                } else if (randomNumberCloudY > 560) {
                                    timeOfCloud = 35;
                                } else if (randomNumberCloudY > 550) {
                                    timeOfCloud = 30;
                                } else if (randomNumberCloudY > 540) {
                                    timeOfCloud = 25;
                                } else if (randomNumberCloudY > 530) {
                                    timeOfCloud = 20;
                                } else if (randomNumberCloudY > 520) {
                                    timeOfCloud = 15;
                                } else {
                                    timeOfCloud = 10;
                                }
                                cloud3.clearEntityModifiers();
                                cloud3.setY(randomNumberCloudY);
                                cloud3.registerEntityModifier(new MoveXModifier(timeOfCloud, -150, 650));
                            }

                            if (cloud4.getX() < -150 || cloud4.getX() > 600) {
                                randomNumberCloudY = r.nextInt(max - min + 1) + min;
                                randomNumberCloudY = randomNumberCloudY % (640 - 530);
                                randomNumberCloudY = randomNumberCloudY + 505;
                                if (randomNumberCloudY > 590) {
                                    timeOfCloud = 45;
                                } else if (randomNumberCloudY > 580) {
                                    timeOfCloud = 40;
                                } else if (randomNumberCloudY > 560) {
                                    timeOfCloud = 35;
                                } else if (randomNumberCloudY > 550) {
                                    timeOfCloud = 30;
                                } else if (randomNumberCloudY > 540) {
                                    timeOfCloud = 25;
                                } else if (randomNumberCloudY > 530) {
                                    timeOfCloud = 20;
                                } else if (randomNumberCloudY > 520) {
                                    timeOfCloud = 15;
                                } else {
                                    timeOfCloud = 10;
                                }
                                cloud4.clearEntityModifiers();
                                cloud4.setY(randomNumberCloudY);
                                cloud4.registerEntityModifier(new MoveXModifier(timeOfCloud, -150, 650));
                            }


                        }
                    }
                });
            }
        }, 0, 100);
    }

    private void createFootUpdateHandler() {
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                // On every engine update the foot body is moved under the player body: same x and
                // a y 30 pixels lower, computed as (y * 32 - 30) / 32, so a body at y 5 puts the
                // foot at 4.0625; the angle is set to 0.
                player.getFootBody().setTransform(player.getBody().getPosition().x, (player.getBody().getPosition().y * 32 - 30) / 32, 0);
            }

            @Override
            public void reset() {


            }
        });
    }


    /**
     * Counts foot-ground contacts for the player. Both bodies must have non-null user data, which
     * is compared with "foot" and "ground" in either order; beginContact increments and endContact
     * decrements, so the count relies on both events for every touching pair.
     */
    private ContactListener contactListener() {
        return new ContactListener() {
            public void beginContact(Contact contact) {
                final Fixture x1 = contact.getFixtureA();
                final Fixture x2 = contact.getFixtureB();


                if (x1.getBody().getUserData() != null && x2.getBody().getUserData() != null) {
                    if (x2.getBody().getUserData().equals("foot") && x1.getBody().getUserData().equals("ground") ||
                            x2.getBody().getUserData().equals("ground") && x1.getBody().getUserData().equals("foot")) {
                        player.increaseFootContacts();
                    }
                }
            }

            public void endContact(Contact contact) {
                final Fixture x1 = contact.getFixtureA();
                final Fixture x2 = contact.getFixtureB();

                if (x1.getBody().getUserData() != null && x2.getBody().getUserData() != null) {
                    if (x2.getBody().getUserData().equals("foot") && x1.getBody().getUserData().equals("ground") ||
                            x2.getBody().getUserData().equals("ground") && x1.getBody().getUserData().equals("foot")) {
                        player.decreaseFootContacts();
                    }
                }


            }

            // preSolve and postSolve are empty, so Box2D's default solving applies.
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            public void postSolve(Contact contact, ContactImpulse impulse) {


            }
        };
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        return true;
    }

    /**
     * Shows a long Toast on the UI thread, anchored bottom-left and offset by x and y; every
     * caller in this class passes 400, 430.
     */
    private void warningText(final int x, final int y, final String t) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(activity, t, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, x, y);
                toast.show();
            }
        });
    }

    /**
     * True when an active network is connected or still connecting; with no active network
     * getActiveNetworkInfo returns null and the result is false.
     */
    private boolean isDataAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    /**
     * The banner view is static on GameActivity, and view changes must run on the UI thread.
     */
    private void hideAdmobBanner() {
        resourcesManager.activity.runOnUiThread(new Runnable() {
            public void run() {
                GameActivity.adView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * After making the banner visible, it is brought in front of the game view.
     */
    private void showAdmobBanner() {
        resourcesManager.activity.runOnUiThread(new Runnable() {
            public void run() {
                GameActivity.adView.setVisibility(View.VISIBLE);
                GameActivity.adView.refreshDrawableState();
                GameActivity.adView.bringToFront();
            }
        });
    }

    /**
     * A new interstitial is built for each scene; onAdLoaded does nothing, so readiness is checked
     * only when the ad is shown.
     */
    private void loadAdmobInterstitial() {
        resourcesManager.activity.runOnUiThread(new Runnable() {
            public void run() {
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

    /**
     * Skipped for no-ads users; otherwise the ad is shown only if loading has finished when
     * restart is pressed, with no waiting or retry.
     */
    private void showAdmobInterstitial() {
        if (!UserData.getInstance().isNoAds()) {
            resourcesManager.activity.runOnUiThread(new Runnable() {
                public void run() {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
        }
    }


}
