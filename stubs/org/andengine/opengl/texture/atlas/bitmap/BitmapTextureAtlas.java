// Stand-in for AndEngine's BitmapTextureAtlas: keeps whether it is loaded (nothing is drawn here).
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
    private boolean mLoadedToHardware;

    /**
     * Width, height and options are ignored, while AndEngine sizes and filters by them.
     */
    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
    }

    @Override
    public void load() {
        mLoadedToHardware = true;
    }

    @Override
    public void unload() {
        mLoadedToHardware = false;
    }

    @Override
    public boolean isLoadedToHardware() {
        return mLoadedToHardware;
    }
}
