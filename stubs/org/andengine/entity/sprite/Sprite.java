// Stand-in for AndEngine's Sprite: a shape the size of its texture region (nothing is drawn here).
package org.andengine.entity.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Shape {
    public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
    }

    /** Nothing is drawn, so a flip changes nothing. */
    public void setFlippedVertical(final boolean pFlippedVertical) {
    }
}
