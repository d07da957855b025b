/*
 * Builds the menu from sprites and buttons and keeps two choices in UserData. The cat and dog
 * buttons write the player image, and showChosenCharacter reads it back to set the back tiles. The
 * mute flag decides whether the looping background music starts on creation, on the toggle and on
 * resume. The three play buttons hand the engine to SceneManager's loaders for levels 1 to 3.
 * disposeScene stops the music before the scene detaches, while pausing the scene only pauses it.
 */
package com.norlelin.eighthnote.scene;

import android.content.Intent;

import com.norlelin.eighthnote.base.BaseScene;
import com.norlelin.eighthnote.extras.UserData;
import com.norlelin.eighthnote.manager.SceneManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/**
 * The menu: three play buttons for levels 1 to 3, the choice of cat or dog, and the sound toggle.
 * The background music loops while the menu shows with sound on.
 */
public class MainMenuScene extends BaseScene {
    // Tiles of charBack.png: the chosen animal's back and the other one's.
    private static final int CHOSEN = 0;
    private static final int NOT_CHOSEN = 1;
    // Tiles of menuButtons.png for the sound toggle.
    private static final int SOUND_ON = 0;
    private static final int SOUND_OFF = 1;

    AnimatedSprite playButton;
    AnimatedSprite playButton2;
    AnimatedSprite playButton3;
    AnimatedSprite catBack;
    AnimatedSprite dogBack;
    AnimatedSprite cat;
    AnimatedSprite dog;
    AnimatedSprite soundButton;

    @Override
    public void createScene() {
        // Binds a touch to the area it went down on, so the up event still reaches that button if
        // the finger slides off it.
        setTouchAreaBindingOnActionDownEnabled(true);
        attachChild(new Sprite(225, 400, resourcesManager.mBackgroundRegion, vbom));
        attachChild(new AnimatedSprite(225, 670, resourcesManager.mLogoRegion, vbom));
        createPlayButtons();
        createCharacters();
        createSoundButton();
        if (!UserData.getInstance().isSoundMuted()) {
            playMusic();
        }
    }

    private void createPlayButtons() {
        // The buttons sit 90 units apart, at y 500, 410 and 320, and share one region, with the
        // fourth argument picking tile 0, 1 or 2. Game.openLevel in the tests taps these same
        // points.
        playButton = createButton(225, 500, resourcesManager.mPlayButton, 0, resourcesManager.buttonClickSound, new Runnable() {
            @Override
            public void run() {
                SceneManager.getInstance().loadScrollScene(engine);
            }
        });
        attachChild(playButton);
        playButton2 = createButton(225, 410, resourcesManager.mPlayButton, 1, resourcesManager.buttonClickSound, new Runnable() {
            @Override
            public void run() {
                SceneManager.getInstance().loadScrollScene2(engine);
            }
        });
        attachChild(playButton2);
        playButton3 = createButton(225, 320, resourcesManager.mPlayButton, 2, resourcesManager.buttonClickSound, new Runnable() {
            @Override
            public void run() {
                SceneManager.getInstance().loadScrollScene3(engine);
            }
        });
        attachChild(playButton3);
    }

    /**
     * Player image 1 is the cat and 2 the dog; the level's player sheet follows the stored choice.
     */
    private void createCharacters() {
        // Each back is attached before its animal at the same point, so the animal draws over it.
        attachChild(catBack = new AnimatedSprite(140, 160, resourcesManager.gCharBack.deepCopy(), vbom));
        attachChild(dogBack = new AnimatedSprite(310, 160, resourcesManager.gCharBack.deepCopy(), vbom));
        cat = createButton(140, 160, resourcesManager.gPlayerRegionCat, 0, resourcesManager.catSound, new Runnable() {
            @Override
            public void run() {
                UserData.getInstance().setPlayerImage(1);
                showChosenCharacter();
            }
        });
        attachChild(cat);
        dog = createButton(310, 160, resourcesManager.gPlayerRegionDog, 0, resourcesManager.dogSound, new Runnable() {
            @Override
            public void run() {
                UserData.getInstance().setPlayerImage(2);
                showChosenCharacter();
            }
        });
        attachChild(dog);
        // Idle loop, tiles 0 to 9 at 100 ms each, as the players in the levels.
        long[] framesD = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
        int[] frames = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        cat.animate(framesD, frames);
        dog.animate(framesD, frames);
        // Sets the first tiles from the stored choice, so catBack and dogBack must exist by now.
        // Only image 1 counts as the cat: with 1 stored, catBack gets tile 0 and dogBack tile 1,
        // and any other value, 2 included, marks the dog.
        showChosenCharacter();
    }

    private void showChosenCharacter() {
        boolean isCat = UserData.getInstance().getPlayerImage() == 1;
        catBack.setCurrentTileIndex(isCat ? CHOSEN : NOT_CHOSEN);
        dogBack.setCurrentTileIndex(isCat ? NOT_CHOSEN : CHOSEN);
    }

    private void createSoundButton() {
        // The click plays only when sound was on before the toggle.
        soundButton = createButton(400, 750, resourcesManager.mMenuButtons, UserData.getInstance().isSoundMuted() ? SOUND_OFF : SOUND_ON, resourcesManager.buttonClickSound, new Runnable() {
            @Override
            public void run() {
                // The stored flag is flipped first, so the tile and the music both follow the new
                // value: muted gets tile 1 and pauses the music, unmuted gets tile 0 and plays it.
                boolean isSoundMuted = !UserData.getInstance().isSoundMuted();
                UserData.getInstance().setSoundMuted(isSoundMuted);
                soundButton.setCurrentTileIndex(isSoundMuted ? SOUND_OFF : SOUND_ON);
                if (isSoundMuted) {
                    // Paused, not stopped, so the later play in playMusic resumes the track.
                    resourcesManager.backgroundMusic.pause();
                } else {
                    playMusic();
                }
            }
        });
        attachChild(soundButton);
    }

    private void playMusic() {
        // Looping is set again on every call, from creation, the toggle and resume, so the music
        // repeats whichever path starts it.
        resourcesManager.backgroundMusic.setLooping(true);
        resourcesManager.backgroundMusic.play();
    }

    @Override
    public void onBackKeyPressed() {
        // Back on the menu ends the activity and with it the game.
        activity.finish();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        // Stopping before detaching keeps the menu music from playing on into the level that
        // replaces the menu.
        resourcesManager.backgroundMusic.stop();
        this.detachSelf();
        this.dispose();
    }

    @Override
    public void onPauseScene() {
        resourcesManager.backgroundMusic.pause();
    }

    @Override
    public void onResumeScene() {
        // Music restarts only when the stored flag says sound is on, the same check createScene
        // makes.
        if (!UserData.getInstance().isSoundMuted()) {
            playMusic();
        }
    }

    @Override
    public void onDestroyScene() {
    }

    @Override
    public boolean onResultScene(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
