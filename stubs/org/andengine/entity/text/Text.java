// Stand-in for AndEngine's Text: keeps its string; as on the engine, the first string fixes how
// many characters it can ever hold.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
    private final int mCharactersMaximum;
    private CharSequence mText;

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mCharactersMaximum = pText.length();
        mText = pText;
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(final CharSequence pText) {
        if (pText.length() > mCharactersMaximum) {
            throw new IllegalArgumentException("Text '" + pText + "' is longer than the " + mCharactersMaximum + " characters this Text holds.");
        }
        mText = pText;
    }
}
