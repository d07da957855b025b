// Stand-in for AndEngine's ITextureRegion: the size of one image on an atlas.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    float getWidth();

    float getHeight();

    ITextureRegion deepCopy();
}
