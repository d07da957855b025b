/*
 * Loads and releases the game's textures, fonts, music and sounds through AndEngine and hands them
 * out as public fields of one shared instance. prepareManager must run first, because every loader
 * reads the stored engine, activity and texture, font, music and sound managers. Assets come in
 * three groups: splash, menu and scroll. Each group's loader creates regions in its own atlases
 * and then builds and loads those atlases, and matching unload methods release them. The scroll
 * loader picks one of four visual concepts at random and loads the background, tiles, objects and
 * boxes for that concept only.
 */
package com.norlelin.eighthnote.manager;

import android.graphics.Color;

import com.norlelin.eighthnote.GameActivity;
import com.norlelin.eighthnote.extras.UserData;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Eager singleton: the only instance is created when the class loads, and getInstance returns it.
 */
public class ResourcesManager {

    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * Context references set by prepareManager; all are null until then, so any loader called
     * earlier fails on its first engine or activity access.
     */
    public Engine engine;
    public GameActivity activity;
    public BoundCamera camera;
    public VertexBufferObjectManager vbom;

    /**
     * fLoading is assigned by both font loaders, so the object held here is whichever was created
     * last; fGDistance is created only by loadFonts.
     */
    public Font fLoading,fGDistance;

    /**
     * Splash regions live in two plain, non-buildable atlases, so they are placed at fixed
     * positions instead of being packed.
     */
    public ITextureRegion splashRegion;
    public ITextureRegion alienHeadRegion;
    private BitmapTextureAtlas splashTextureAtlas;
    private BitmapTextureAtlas splashTextureAtlas2;

    /**
     * Tiled regions are split into a grid when created; for example, a 7-column by 4-row sheet
     * gives 28 tiles, indexed across each row and then down.
     */
    public ITiledTextureRegion gCharBack;
    public ITiledTextureRegion gPlayerRegionCat;
    public ITiledTextureRegion gPlayerRegionDog;
    public ITiledTextureRegion gPlayerRegion1;
    public ITiledTextureRegion gButtonRegion;
    public ITextureRegion gBoxRegion;
    public ITiledTextureRegion gAdButtons;
    public ITiledTextureRegion gAdIcon;
    public ITiledTextureRegion gSoundRegion;
    public ITiledTextureRegion gWheelRegion;
    public ITiledTextureRegion gWheelRegion2;
    public ITiledTextureRegion gMicRegion;
    public ITiledTextureRegion gCloudRegion;
    public ITiledTextureRegion gFireRegion;
    public ITiledTextureRegion gDoyoulikeRegion;
    public ITiledTextureRegion gDoyoulikeButtonsRegion;
    public ITiledTextureRegion gDoyoulikeRegion2;
    public ITiledTextureRegion gDoyoulikeButtonsRegion2;
    public ITextureRegion gNotaRegion;
    public ITextureRegion gNotaRegion2;
    public ITextureRegion gBackgroundRegion;
    public ITextureRegion gBackgroundRegion2;
    public ITextureRegion gSunRegion;
    public ITextureRegion gMountainRegion;
    public ITextureRegion gWoodRegion;

    /**
     * Eight upside-down box regions, all taken from the folder of the concept that
     * loadScrollGraphics picks, so they always belong to the same set as gBoxRegion.
     */
    public ITextureRegion gUpsideDownBoxes;
    public ITextureRegion gUpsideDownBoxes2;
    public ITextureRegion gUpsideDownBoxes3;
    public ITextureRegion gUpsideDownBoxes4;
    public ITextureRegion gUpsideDownBoxes5;
    public ITextureRegion gUpsideDownBoxes6;
    public ITextureRegion gUpsideDownBoxes7;
    public ITextureRegion gUpsideDownBoxes8;

    /**
     * Tile and object regions for the current scroll concept; each loadScrollGraphics call
     * replaces them along with the other scroll regions.
     */
    public ITextureRegion tileRegion,tileRegion2,tileRegion3,tileRegion4,objectRegion,objectRegion2;

    /**
     * Buildable atlases pack their regions automatically when build is called, and each one
     * belongs to a single load/unload pair: the g atlases to the scroll methods, the mMenu atlases
     * to the menu methods.
     */
    private  BuildableBitmapTextureAtlas gTextureAtlas;
    private BuildableBitmapTextureAtlas mMenuTextureAtlas;
    private BuildableBitmapTextureAtlas gTextureAtlas2;
    private BuildableBitmapTextureAtlas gTextureAtlas3;
    private BuildableBitmapTextureAtlas gTextureAtlas4;
    private BuildableBitmapTextureAtlas mMenuTextureAtlas2;

    /**
     * Audio created by loadAudios; a field stays at its previous value, null on the first call, if
     * an asset before it fails to open.
     */
    public Music backgroundMusic;
    public Sound buttonClickSound;
    public Sound dieSound;
    public Sound catSound;
    public Sound dogSound;
    /**
     * Concept index from 0 to 3, chosen per loadScrollGraphics call; 0 selects the assets numbered
     * 4 or lettered d.
     */
    int randomNumberConcept = 0;
    Random random;

    //  Menu region
    public ITiledTextureRegion mLogoRegion;
    /**
     * Menu regions filled by loadMenuGraphics; logo, play button, menu buttons, alien head, ad
     * icon, ad buttons and background all share mMenuTextureAtlas.
     */
    public ITextureRegion mBackgroundRegion;
    public ITiledTextureRegion mPlayButton;
    public ITiledTextureRegion mMenuButtons;
    public ITiledTextureRegion mAdButtons;
    public ITiledTextureRegion mAdIcon;
    public ITiledTextureRegion mAlienHeadRegion;


    /**
     * Creates every menu region first and only then builds and loads the two atlases, because
     * build packs just the sources already added to an atlas.
     */
    private void loadMenuGraphics()
    {
        // The region factory's asset base path is static, shared state, so it is set here instead
        // of relying on whichever loader ran before.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        mMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        mMenuTextureAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

        mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas, activity, "logo.png", 1, 1);
        // One column by four rows, giving four tiles stacked vertically in playButton.png.
        mPlayButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas, activity, "playButton.png", 1, 4);
        mMenuButtons = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas, activity, "menuButtons.png", 1, 3);
        mAlienHeadRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas, activity, "alienHead.png", 1, 1);
        mAdIcon = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas, activity, "ad.png", 1, 1);
        mAdButtons = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas, activity, "adButtons.png", 1, 2);
        mBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuTextureAtlas, activity, "back.png");
        // Both player sheets go into the second menu atlas so they do not compete for space with
        // the menu art in the first one.
        gPlayerRegionCat = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas2,activity,"players/1.png",7,4);
        gPlayerRegionDog = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas2,activity,"players/2.png",7,4);
        gCharBack = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas2,activity,"charBack.png",1,2);

        // build throws if the regions do not fit in the 1024x1024 atlas. Because both atlases
        // share this try, a failure on the first one also skips the second; the exception is only
        // logged, and the regions stay unloaded.
        try{
            this.mMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1,1,1));
            this.mMenuTextureAtlas.load();
            this.mMenuTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1,1,1));
            this.mMenuTextureAtlas2.load();
        }catch(final TextureAtlasBuilderException e){
            Debug.e(e);
        }
    }
    /**
     * Menu entry point: graphics first, then the five audio assets, then both fonts. Calling it
     * again creates new atlases and audio objects instead of reusing the old ones.
     */
    public void loadMenuResources()
    {
        loadMenuGraphics();
        loadAudios();
        loadFonts();
    }
    /**
     * The unload is queued on the engine's update thread, so the atlases are still loaded when
     * this method returns and are released on a later engine update.
     */
    public void unloadMenuTextures()
    {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mMenuTextureAtlas.unload();
                mMenuTextureAtlas2.unload();
            }
        });
    }

    /**
     * Builds only the small loading font on its own 256x256 premultiplied-alpha texture and loads
     * it right away so it can be drawn.
     */
    private void loadFontsLoading()
    {
        FontFactory.setAssetBasePath("font/");
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        fLoading = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "loading.ttf", 12, true, Color.WHITE, 0, Color.WHITE);
        fLoading.load();
    }

    /**
     * Scroll (game) assets. A random concept picks which background, tileset, objects and boxes
     * get loaded, and the fixed assets are shared across the four atlases. All regions are added
     * before the atlases are built and loaded.
     */
    private void loadScrollGraphics()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        int min = 1;
        random = new Random();
        // range is 1000, so nextInt gives 0..999 and adding min gives 1..1000. Taking that mod 4
        // yields 0..3, with each value produced by exactly 250 of the 1000 draws; for example, a
        // draw of 1000 becomes 0 and 1 stays 1.
        int range = 1000 - min + 1;
        randomNumberConcept = random.nextInt(range) + min;
        randomNumberConcept = randomNumberConcept % 4;
        gTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        gTextureAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        gTextureAtlas3 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        gTextureAtlas4 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // The player sheet depends on the stored player image: 1 loads players/1.png, and any
        // other value loads players/2.png.
        if(UserData.getInstance().getPlayerImage() == 1)
            gPlayerRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas4, activity, "players/1.png", 7, 4);
        else
            gPlayerRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas4, activity, "players/2.png", 7, 4);
        gAdIcon = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas4, activity, "ad.png", 1, 1);
        gAdButtons = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas4, activity, "adButtons.png", 1, 2);
        gButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas, activity, "cButtons.png", 1, 3);
        gMicRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas, activity, "mic.png", 1, 1);
        gSoundRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas, activity, "sound.png", 2, 2);
        gWheelRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas, activity, "wheel.png", 1, 1);
        gWheelRegion2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas, activity, "wheel2.png", 1, 1);
        gDoyoulikeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas, activity, "doulike.png", 1, 1);
        gDoyoulikeButtonsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas, activity, "doulikeButtons.png", 1, 2);
        gDoyoulikeRegion2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas, activity, "doulike2.png", 1, 1);
        gDoyoulikeButtonsRegion2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas, activity, "doulikeButtons2.png", 1, 2);
        gNotaRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas, activity, "nota.png");
        gNotaRegion2= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas, activity, "nota2.png");
        gWoodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas3, activity, "wood.png");
        // Fire sheet is cut into 8 columns by 4 rows, giving 32 frames.
        gFireRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas3, activity, "fire.png", 8, 4);

        // Passes the chosen concept to UserData, together with a first argument of 0, before any
        // concept-dependent region is created.
        UserData.getInstance().setConceptsOfGamesceneConceptAndGrass(0,randomNumberConcept);
        // Concepts 1 to 3 load the matching numbered background; concept 0 falls through to the
        // else branch and loads backs/4.png.
        if (randomNumberConcept ==1)
            gBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas, activity, "backs/1.png");
        else if (randomNumberConcept ==2)
            gBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas, activity, "backs/2.png");
        else if (randomNumberConcept ==3)
            gBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas, activity, "backs/3.png");
        else
            gBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas, activity, "backs/4.png");
        gBackgroundRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "back.png");
        gMountainRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas3, activity, "mountain.png");
        // Concepts 0 and 2 use the moon image, and concepts 1 and 3 use the sun, so the sky object
        // is tied to the same random index as the background.
        if (randomNumberConcept ==2 || randomNumberConcept ==0)
            gSunRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas, activity, "moon.png");
        else
            gSunRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas, activity, "sun.png");
        gCloudRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gTextureAtlas, activity, "cloud.png", 2, 2);
        // Tileset letters follow the concept: 1 gives a, 2 gives b, 3 gives c, and 0 gives d. Each
        // branch fills all six tile and object fields, so none keeps a region from an earlier
        // call.
        if (randomNumberConcept ==1)
        {
            tileRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/a1.png");
            tileRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/a2.png");
            tileRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/a3.png");
            tileRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/a4.png");
            objectRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "objects/1.png");
            objectRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "objects2/1.png");
        }
        else if (randomNumberConcept ==2)
        {
            tileRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/b1.png");
            tileRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/b2.png");
            tileRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/b3.png");
            tileRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/b4.png");
            objectRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "objects/2.png");
            objectRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "objects2/2.png");
        }
        else if (randomNumberConcept ==3)
        {
            tileRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/c1.png");
            tileRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/c2.png");
            tileRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/c3.png");
            tileRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/c4.png");
            objectRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "objects/3.png");
            objectRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "objects2/3.png");
        }
        else
        {
            tileRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/d1.png");
            tileRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/d2.png");
            tileRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/d3.png");
            tileRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "tilesets/d4.png");
            objectRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "objects/4.png");
            objectRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "objects2/4.png");
        }
        // Box image follows the same mapping: concept 0 loads boxes/4.png.
        if (randomNumberConcept ==1)
            gBoxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas3, activity, "boxes/1.png");
        else if (randomNumberConcept ==2)
            gBoxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas3, activity, "boxes/2.png");
        else if (randomNumberConcept ==3)
            gBoxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas3, activity, "boxes/3.png");
        else
            gBoxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas3, activity, "boxes/4.png");

        // Upside-down boxes come from the folder named after the concept, with concept 0 using
        // folder 4, and all eight are set in every branch.
        if (randomNumberConcept ==1)
        {
            gUpsideDownBoxes = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/1/1.png");
            gUpsideDownBoxes2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/1/2.png");
            gUpsideDownBoxes3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/1/3.png");
            gUpsideDownBoxes4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/1/4.png");
            gUpsideDownBoxes5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/1/5.png");
            gUpsideDownBoxes6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/1/6.png");
            gUpsideDownBoxes7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/1/7.png");
            gUpsideDownBoxes8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/1/8.png");
        }
        else if (randomNumberConcept ==2)
        {
            gUpsideDownBoxes = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/2/1.png");
            gUpsideDownBoxes2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/2/2.png");
            gUpsideDownBoxes3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/2/3.png");
            gUpsideDownBoxes4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/2/4.png");
            gUpsideDownBoxes5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/2/5.png");
            gUpsideDownBoxes6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/2/6.png");
            gUpsideDownBoxes7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/2/7.png");
            gUpsideDownBoxes8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/2/8.png");
        }
        else if (randomNumberConcept ==3)
        {
            gUpsideDownBoxes = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/3/1.png");
            gUpsideDownBoxes2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/3/2.png");
            gUpsideDownBoxes3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/3/3.png");
            gUpsideDownBoxes4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/3/4.png");
            gUpsideDownBoxes5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/3/5.png");
            gUpsideDownBoxes6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/3/6.png");
            gUpsideDownBoxes7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/3/7.png");
            gUpsideDownBoxes8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/3/8.png");
        }
        else
        {
            gUpsideDownBoxes = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/4/1.png");
            gUpsideDownBoxes2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/4/2.png");
            gUpsideDownBoxes3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/4/3.png");
            gUpsideDownBoxes4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/4/4.png");
            gUpsideDownBoxes5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/4/5.png");
            gUpsideDownBoxes6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/4/6.png");
            gUpsideDownBoxes7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/4/7.png");
            gUpsideDownBoxes8 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gTextureAtlas2, activity, "boxesUpsideDown/4/8.png");
        }

        // All four atlases are built and loaded in one try, so a packing failure in an earlier
        // atlas leaves every later atlas unbuilt and unloaded; the exception is only logged.
        try{
            this.gTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1,1,1));
            this.gTextureAtlas.load();
            this.gTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1,1,1));
            this.gTextureAtlas2.load();
            this.gTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1,1,1));
            this.gTextureAtlas3.load();
            this.gTextureAtlas4.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1,1,1));
            this.gTextureAtlas4.load();
        }catch(final TextureAtlasBuilderException e){
            Debug.e(e);
        }
    }
    /**
     * Public entry point for the scroll assets. Each call creates four new atlases and may pick a
     * different concept than the last call.
     */
    public void loadScrollResources()
    {
        loadScrollGraphics();
    }
    /**
     * Like the menu unload, this is deferred to the update thread and releases only the atlases
     * referenced at the moment the task runs.
     */
    public void unloadScrollTextures()
    {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                gTextureAtlas.unload();
                gTextureAtlas2.unload();
                gTextureAtlas3.unload();
                gTextureAtlas4.unload();
            }
        });
    }

    /**
     * Music goes through the engine's music manager and sounds through its sound manager. One try
     * covers all five, so an IOException on any file skips the ones after it and only prints the
     * stack trace.
     */
    private void loadAudios()
    {
        try
        {
            this.backgroundMusic=MusicFactory.createMusicFromAsset(engine.getMusicManager(),activity.getApplicationContext(), "mfx/background.ogg");
            this.buttonClickSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity.getApplicationContext(),"mfx/buttonClick.ogg");
            this.dieSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity.getApplicationContext(),"mfx/die.ogg");
            this.catSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity.getApplicationContext(),"mfx/catSound.ogg");
            this.dogSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity.getApplicationContext(),"mfx/dogSound.ogg");
        }
        catch (IOException e)
        {
            e.printStackTrace();

        }
    }
    /**
     * Creates two 256x256 premultiplied-alpha font textures, one per font, because each font draws
     * its glyphs into its own texture.
     */
    private void loadFonts()
    {
        FontFactory.setAssetBasePath("font/");
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        final ITexture mainFontTexture2 = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The distance font is 46 px with antialiasing, white fill, a zero stroke width and a
        // transparent stroke color.
        fGDistance = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "a.ttf", 46, true, Color.WHITE,0, Color.TRANSPARENT);
        fLoading = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture2, activity.getAssets(), "loading.ttf", 12, true, Color.WHITE,0, Color.WHITE);

        // Fonts are loaded immediately after creation so both are ready to draw text as soon as
        // this method returns.
        fLoading.load();
        fGDistance.load();

    }
    /**
     * Splash images go into fixed-size plain atlases, 512x64 and 64x64, at position 0,0, so no
     * build step is needed before load.
     */
    public void loadSplashScreen()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 512, 64, TextureOptions.BILINEAR);
        splashTextureAtlas2 = new BitmapTextureAtlas(activity.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
        splashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        alienHeadRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas2, activity, "alienHead.png", 0, 0);

        splashTextureAtlas.load();
        splashTextureAtlas2.load();

    }
    /**
     * Unloads both splash atlases directly on the calling thread, unlike the menu and scroll
     * unloads, and clears splashRegion.
     */
    public void unloadSplashScreen()
    {
        splashTextureAtlas.unload();
        splashTextureAtlas2.unload();
        splashRegion = null;
    }

    /**
     * Must be called once before any load method. It stores the four references on the singleton
     * that every loader and unloader reads; a later call replaces them for all following loads.
     */
    public static void prepareManager(Engine engine, GameActivity activity, BoundCamera camera, VertexBufferObjectManager vbom)
    {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }
    public static ResourcesManager getInstance()
    {
        return INSTANCE;
    }
}
