// Stand-in for AndEngine's TextureRegion.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
    private final float mWidth;
    private final float mHeight;

    /**
     * Holds only a size, with no texture or atlas position as in AndEngine.
     */
    public TextureRegion(final float pWidth, final float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    @Override
    public TextureRegion deepCopy() {
        return new TextureRegion(mWidth, mHeight);
    }
}
