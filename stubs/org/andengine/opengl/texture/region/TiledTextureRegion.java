// Stand-in for AndEngine's TiledTextureRegion.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mTileCount;

    /**
     * Keeps one tile size and a count, with no per-tile regions.
     */
    public TiledTextureRegion(final float pTileWidth, final float pTileHeight, final int pTileCount) {
        super(pTileWidth, pTileHeight);
        mTileCount = pTileCount;
    }

    @Override
    public int getTileCount() {
        return mTileCount;
    }

    @Override
    public TiledTextureRegion deepCopy() {
        return new TiledTextureRegion(getWidth(), getHeight(), mTileCount);
    }
}
