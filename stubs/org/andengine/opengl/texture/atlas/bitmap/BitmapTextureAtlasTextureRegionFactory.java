// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: opens the image asset under the
// base path and gives a region of the image's size (a tile is the size over columns and rows).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

import java.io.IOException;
import java.io.InputStream;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
        return createFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, 0, 0);
    }

    /**
     * The image is not placed at pTextureX, pTextureY on the atlas, as AndEngine places it; only
     * its size is kept.
     */
    public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
        final BitmapFactory.Options size = readSize(pContext, pAssetPath);
        return new TextureRegion(size.outWidth, size.outHeight);
    }

    public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
        final BitmapFactory.Options size = readSize(pContext, pAssetPath);
        return new TiledTextureRegion(size.outWidth / (float) pTileColumns, size.outHeight / (float) pTileRows, pTileColumns * pTileRows);
    }

    private static BitmapFactory.Options readSize(final Context pContext, final String pAssetPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (final IOException e) {
            Debug.e("Could not open the image asset " + sAssetBasePath + pAssetPath, e);
            options.outWidth = 0;
            options.outHeight = 0;
        }
        return options;
    }
}
