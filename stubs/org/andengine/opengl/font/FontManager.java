// Stand-in for AndEngine's FontManager: the engine's owner of fonts.
package org.andengine.opengl.font;

public class FontManager {
}
