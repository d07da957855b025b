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
import com.norlelin.eighthnote.object.Objects3;
import com.norlelin.eighthnote.object.Player3;
import com.norlelin.eighthnote.object.Wheel3;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

/**
 * Third level: the voice moves the player up, holds it or lets it sink between pairs of columns
 * that come in from the right, one from the ground and one from the top with a gap between them.
 * Touching a column or a wheel, or leaving the screen, ends the run. As in GameScene2 the game
 * logic runs in a 100 ms timer whose ticks are posted to the engine's update thread.
 */
public class GameScene3 extends BaseScene implements IOnSceneTouchListener {
    public InterstitialAd mInterstitialAd;
    Sprite back;
    private Timer timer;
    private PhysicsWorld physicsWorld;
    AnimatedSprite mic;
    AnimatedSprite sound;
    private Text amplitudeText;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 200;
    SoundMeter soundmeter;
    int soundAmplitude = 0;
    int playerGoSpeed = 0;
    int range = 0;
    int distance = 0;
    int time = 0;
    private Player3 player;
    boolean isPlayerDied = false;
    AnimatedSprite shareButton;
    AnimatedSprite restartButton;
    AnimatedSprite adsButton;
    Sprite cBack;
    Text cScore;
    Text cBest;
    /**
     * Column pairs: entry i is a column from the ground and entry i + PAIRS its partner from the top.
     */
    Objects3 objs[];
    static final int PAIRS = 7;
    /**
     * Height of the ground column of each pair; the top column fills the screen above it but for
     * the gap. Both stay within the 300 px that one box image covers.
     */
    static final float[] LOW_HEIGHTS = {200, 215, 230, 250, 270, 285, 300};
    static final float GAP = 300;
    static final float COLUMN_WIDTH = 50;
    /**
     * New pairs and wheels come in here, just right of the 450 px wide screen: 500 px at 32 px per
     * metre.
     */
    static final float SPAWN_X = 500 / 32f;
    int randomNumber = 0;
    int min = 0, max = 1000;
    private Text scoreText;
    private Text scoreText2;
    Sprite sun;
    Wheel3 wheel;
    Random random;
    boolean isGamePaused = false;
    private Text howToText;
    private Rectangle rectangleIn;

    @Override
    public void createScene() {
        createBackground();
        createSun();
        setOnSceneTouchListener(this);
        setTouchAreaBindingOnActionDownEnabled(true);
        // The physics world must exist before the columns and the player, which create bodies in
        // it.
        createPhysics();
        createObjects();
        createPlayer();
        createDistanceText();
        createMics();
        if (Build.VERSION.SDK_INT >= 23) {
            checkMicrophonePermission();
        } else {
            createSoundObject();
        }
        createWheel();
        startGameLoop();
        completeScene();
        showAdmobBanner();
        createTransitionsAndIn();
        createFootUpdateHandler();
        loadAdmobInterstitial();
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().loadMenuSceneFromScroll(engine);
        soundmeter.stop();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SCROLL;
    }

    @Override
    public void disposeScene() {
        soundmeter.stop();
        timer.cancel();
    }

    @Override
    public void onPauseScene() {
        isGamePaused = true;
    }

    @Override
    public void onResumeScene() {
        // A finished run stays finished.
        isGamePaused = isPlayerDied;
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
        // Full-screen black cover that fades to transparent in 0.5 s, on top of the rest.
        rectangleIn = new Rectangle(225, 400, 450, 800, vbom);
        rectangleIn.setColor(0f, 0f, 0f);
        rectangleIn.registerEntityModifier(new ParallelEntityModifier(new ColorModifier(.5f, Color.BLACK, Color.TRANSPARENT), new AlphaModifier(.5f, 1f, 0f)));
        rectangleIn.setCullingEnabled(true);
        this.attachChild(rectangleIn);
    }

    private void createSoundObject() {
        soundmeter = new SoundMeter();
        soundmeter.start();
    }

    // Asks for microphone access at runtime; the sound meter is only started when it is already
    // granted, and reads 0 otherwise.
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
        attachChild(back = new Sprite(225, 400, resourcesManager.gBackgroundRegion, vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        });
    }

    private void createSun() {
        sun = new Sprite(370, 650, resourcesManager.gSunRegion, vbom);
        attachChild(sun);
        sun.setScale(0.6f);
    }

    private void createDistanceText() {
        // A Text holds no more characters than its first string.
        amplitudeText = new Text(430, 730, resourcesManager.fGDistance, "0000000000000000000", vbom);
        amplitudeText.setText("0");
        scoreText2 = new Text(220, 690, resourcesManager.fGDistance, "0000000000000000000", vbom);
        scoreText2.setText("DISTANCE");
        attachChild(scoreText2);
        scoreText2.setScale(0.8f);
        scoreText = new Text(220, 650, resourcesManager.fGDistance, "0000000000000000000", vbom);
        scoreText.setText("0");
        attachChild(scoreText);
        howToText = new Text(225, 765, resourcesManager.fGDistance, "00000000000000000000000000000000000000000", vbom);
        howToText.setText("Talk to fly,\n Scream to go up.");
        attachChild(howToText);
        howToText.setScale(0.6f);
    }

    private void createMics() {
        mic = new AnimatedSprite(20, 780, resourcesManager.gMicRegion, vbom);
        attachChild(mic);
        sound = new AnimatedSprite(40, 780, resourcesManager.gSoundRegion, vbom);
        sound.setCurrentTileIndex(0);
        attachChild(sound);
    }

    /**
     * Tiles 0..3 for quiet, holding (above 3000), louder (above 6000) and rising (above 8000).
     */
    private void arrangeMicSoundImage(int amplitude) {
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

    /**
     * Fixed pool of column pairs, parked at x -200 until a spawn sends one in. A ground column
     * stands on y 0 (its centre is below 400) and its partner hangs from y 800 (centre 400 and
     * up), GAP px apart.
     */
    private void createObjects() {
        objs = new Objects3[PAIRS * 2];
        for (int i = 0; i < PAIRS; i++) {
            float lowHeight = LOW_HEIGHTS[i];
            float highHeight = 800 - GAP - lowHeight;
            objs[i] = new Objects3(-200, lowHeight / 2, COLUMN_WIDTH, lowHeight, physicsWorld, vbom);
            objs[i + PAIRS] = new Objects3(-200, 800 - highHeight / 2, COLUMN_WIDTH, highHeight, physicsWorld, vbom);
            attachChild(objs[i]);
            attachChild(objs[i + PAIRS]);
        }
    }

    /**
     * Ends the run: pauses the timer logic, shows the result panel and stores a new best in
     * high-score slot 2.
     */
    private void die() {
        isGamePaused = true;
        isPlayerDied = true;
        soundmeter.stop();
        cBack.setScale(1f);
        cScore.setText("DISTANCE: " + distance + " m");
        cBack.registerEntityModifier(new AlphaModifier(1.2f, 0f, 1f));
        if (distance > UserData.getInstance().getHighScores(2)) {
            UserData.getInstance().setHighScores(2, distance);
            cBest.setText("BEST: " + distance + " m");
        }
        hideAdmobBanner();
        if (!UserData.getInstance().isSoundMuted()) {
            if (UserData.getInstance().getPlayerImage() == 1) {
                resourcesManager.catSound.play();
            } else {
                resourcesManager.dogSound.play();
            }
        }
    }

    /**
     * Builds the result panel once, hidden at scale 0 until die(). cBest shows the best stored
     * before this run until die() stores a new best.
     */
    private void completeScene() {
        attachChild(cBack = new Sprite(225, 400, resourcesManager.gBackgroundRegion2, vbom));
        cBack.setScale(0f);
        cBack.setAlpha(0f);
        cScore = new Text(225, 630, resourcesManager.fGDistance, "0000000000000000000", vbom);
        cScore.setText("DISTANCE: " + distance + " m");
        cBack.attachChild(cScore);
        cBest = new Text(225, 590, resourcesManager.fGDistance, "0000000000000000000", vbom);
        cBest.setText("BEST: " + UserData.getInstance().getHighScores(2) + " m");
        cBack.attachChild(cBest);

        shareButton = createButton(225, 395, resourcesManager.gButtonRegion, 1, resourcesManager.buttonClickSound, new Runnable() {
            @Override
            public void run() {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Scream Go - High Score:" + distance + ": https://play.google.com/store/apps/details?id=com.norlelin.eighthnote";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                activity.startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });
        cBack.attachChild(shareButton);

        restartButton = createButton(225, 500, resourcesManager.gButtonRegion, 0, resourcesManager.buttonClickSound, new Runnable() {
            @Override
            public void run() {
                // If no ad is loaded, the restart goes ahead without one.
                showAdmobInterstitial();
                SceneManager.getInstance().loadGameSceneToReset3(engine);
            }
        });
        cBack.attachChild(restartButton);

        adsButton = createButton(225, 290, resourcesManager.gButtonRegion, 2, resourcesManager.buttonClickSound, new Runnable() {
            @Override
            public void run() {
                // MoreGamesCount % 4 picks one of the four store pages, as in the other levels. The
                // counter moves on only once a page opens.
                String[] addresses = {"https://play.google.com/store/apps/details?id=com.norlelin.screamgojump",
                        "https://play.google.com/store/apps/details?id=com.screamgame.screamgochicken",
                        "https://play.google.com/store/apps/details?id=com.norlelin.dontstop",
                        "https://play.google.com/store/apps/details?id=com.screamgame.screamgo2"};
                if (isDataAvailable()) {
                    Intent openlink = new Intent(Intent.ACTION_VIEW, Uri.parse(addresses[UserData.getInstance().getMoreGamesCount() % 4]));
                    resourcesManager.activity.startActivity(openlink);
                    UserData.getInstance().setMoreGamesCount(UserData.getInstance().getMoreGamesCount() + 1);
                } else {
                    warningText(400, 430, "ERROR: No Internet Connection!");
                }
            }
        });
        cBack.attachChild(adsButton);
    }

    /**
     * Fades the player over 0.5 s, then calls die().
     */
    public void wheelDie() {
        player.registerEntityModifier(new AlphaModifier(0.5f, 1f, 0f) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                die();
            }
        });
    }

    private void createWheel() {
        wheel = new Wheel3(-200, 400, resourcesManager.gWheelRegion, vbom) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                // isPlayerDied is set before wheelDie so the fade starts only once.
                if (this.collidesWith(player) && !isPlayerDied) {
                    isPlayerDied = true;
                    wheelDie();
                }
            }
        };
        attachChild(wheel);
    }

    private void createPhysics() {
        // No gravity: the voice alone moves the player, through moveUp, moveMiddle and moveDown.
        physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0), false);
        physicsWorld.setContactListener(contactListener());
        registerUpdateHandler(physicsWorld);
    }

    private void createPlayer() {
        // The sprite is attached to wholeBody, and wholeBody and the foot are added to the scene.
        player = new Player3(10, 27, resourcesManager.gPlayerRegion1, physicsWorld, vbom);
        player.getWholeBody().attachChild(player);
        attachChild(player.getWholeBody());
        attachChild(player.getFoot());
    }

    /**
     * Game loop: every 100 ms, starting at once, a tick is posted to the engine's update thread.
     */
    private void startGameLoop() {
        random = new Random();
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
                        if (!isGamePaused) {
                            soundAmplitude = (int) soundmeter.getAmplitude();
                            amplitudeText.setText(soundAmplitude + "");
                            arrangeMicSoundImage(soundAmplitude);
                            // Louder than 8000 lifts the player, louder than 3000 holds it, and
                            // anything quieter lets it sink.
                            if (soundAmplitude > 8000) {
                                player.moveUp();
                            } else if (soundAmplitude > 3000) {
                                player.moveMiddle();
                            } else {
                                player.moveDown();
                            }
                            // While louder than 3000 the world scrolls, faster with distance as in
                            // GameScene2: 3 up to 25 m, 4 up to 50, 5 up to 150 and 6 beyond.
                            if (soundAmplitude <= 3000) {
                                playerGoSpeed = 0;
                            } else if (distance > 150) {
                                playerGoSpeed = 6;
                            } else if (distance > 50) {
                                playerGoSpeed = 5;
                            } else if (distance > 25) {
                                playerGoSpeed = 4;
                            } else {
                                playerGoSpeed = 3;
                            }
                            if (playerGoSpeed > 0) {
                                player.startWalkAnimation();
                            } else {
                                player.stopWalkAnimation();
                            }
                            for (int i = 0; i < objs.length; i++) {
                                if (objs[i].isActive()) {
                                    objs[i].getPhysicBody().setLinearVelocity(new Vector2(-playerGoSpeed, 0));
                                }
                            }
                            if (playerGoSpeed > 0) {
                                // Every tenth moving tick adds 1 m.
                                range++;
                                ++time;
                                if (time % 10 == 0) {
                                    ++distance;
                                }
                                scoreText.setText(distance + "");
                            }
                            for (int i = 0; i < objs.length; i++) {
                                if (objs[i].getX() <= -199) {
                                    objs[i].setActive(false);
                                }
                            }
                            if (wheel.getX() <= -199) {
                                wheel.setActive(false);
                            }
                            // A pair or a wheel every 25 moving ticks; about one time in four a
                            // wheel, unless one is still flying.
                            if (range > 25 && !isPlayerDied) {
                                range = 0;
                                randomNumber = random.nextInt((max - min) + 1) + min;
                                if (randomNumber % 4 == 0 && !wheel.isActive()) {
                                    wheel.setActive(true);
                                    wheel.move(100 + random.nextInt(601), 4);
                                } else {
                                    // With 7 pairs and at most four on screen, a free one is
                                    // always found.
                                    do {
                                        randomNumber = random.nextInt((max - min) + 1) + min;
                                        randomNumber %= PAIRS;
                                    } while (objs[randomNumber].isActive());
                                    for (Objects3 column : new Objects3[]{objs[randomNumber], objs[randomNumber + PAIRS]}) {
                                        // Only x is reset; each body keeps its own height.
                                        column.getPhysicBody().setTransform(SPAWN_X, column.getPhysicBody().getTransform().getPosition().y, 0);
                                        column.setActive(true);
                                    }
                                }
                            }
                            // Leaving the screen at the bottom or the top ends the run.
                            if (player.getWholeBody().getY() < 0 || player.getWholeBody().getY() > 800) {
                                if (!isPlayerDied) {
                                    die();
                                }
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
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Keeps the foot body 30 px (0.9375 m) under the main body on every engine frame.
                player.getFootBody().setTransform(player.getBody().getPosition().x, (player.getBody().getPosition().y * 32 - 30) / 32, 0);
            }
        });
    }

    /**
     * The player's body touching a column ends the run.
     */
    private ContactListener contactListener() {
        ContactListener contactListener = new ContactListener() {
            public void beginContact(Contact contact) {
                final Fixture x1 = contact.getFixtureA();
                final Fixture x2 = contact.getFixtureB();
                if (x1.getBody().getUserData() != null && x2.getBody().getUserData() != null) {
                    if (x2.getBody().getUserData().equals("player") && x1.getBody().getUserData().equals("platform") || x2.getBody().getUserData().equals("platform") && x1.getBody().getUserData().equals("player")) {
                        if (!isPlayerDied) {
                            die();
                        }
                    }
                }
            }

            public void endContact(Contact contact) {

            }

            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            public void postSolve(Contact contact, ContactImpulse impulse) {

            }
        };
        return contactListener;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Every touch is reported as handled; the buttons take input through their own touch
        // areas.
        return true;
    }

    private void warningText(final int x, final int y, final String text) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, x, y);
                toast.show();
            }
        });
    }

    private boolean isDataAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private void hideAdmobBanner() {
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
                GameActivity.adView.setVisibility(View.VISIBLE);
                GameActivity.adView.refreshDrawableState();
                GameActivity.adView.bringToFront();
            }
        });
    }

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

    private void showAdmobInterstitial() {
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
