// Stand-in for AndEngine's IBitmapTextureAtlasSource: the kind of source an atlas builder places.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
