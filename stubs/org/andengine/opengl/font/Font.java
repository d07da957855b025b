// Stand-in for AndEngine's Font: a typeface on its texture (nothing is drawn).
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
    private final ITexture mTexture;
    private final Typeface mTypeface;

    public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface) {
        mTexture = pTexture;
        mTypeface = pTypeface;
    }

    public void load() {
        mTexture.load();
    }
}
