// Stand-in for AndEngine's TextureManager: the engine's owner of textures.
package org.andengine.opengl.texture;

public class TextureManager {
}
