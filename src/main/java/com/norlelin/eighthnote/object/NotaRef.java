/*
 * Provides a sprite that stays hidden until one of three move methods plays a two-phase animation
 * starting at x = 100, with y decreasing throughout. In the first phase it fades in and grows from
 * scale 0 while drifting sideways. In the second it fades out, shrinks to 0.6 and drifts back to x
 * = 100. The three methods differ only in timing, sideways offset and distance. isActive stays
 * true from a call until its sequence finishes.
 */
package com.norlelin.eighthnote.object;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NotaRef extends Sprite {

    /**
     * Package-private. It is true only while an animation started by a move method is still
     * running.
     */
    boolean isActive = false;
    public NotaRef(float pX, float pY, ITextureRegion pTiledTextureRegion,
                VertexBufferObjectManager vbom) {

        super(pX, pY, pTiledTextureRegion, vbom);
        // Starts at zero scale and alpha, so nothing shows before the first move call.
        setScale(0);
        setAlpha(0);
    }

    /**
     * Example: with y = 400, the first phase goes from (100, 400) to (80, 250) over 1.2 s, with
     * fade and growth taking 1 s. The second phase ends at (100, 100). getX() reads 100 here
     * because setX runs first.
     */
    public void move(float y) {
        isActive = true;
        setX(100);

        // Clearing first makes a repeated call restart from the beginning rather than run
        // alongside the previous animation.
        this.clearEntityModifiers();
        this.registerEntityModifier(new SequenceEntityModifier(
                new ParallelEntityModifier(
                    new ParallelEntityModifier(new AlphaModifier(1, 0,1),
                            new ScaleModifier(1, 0, 1)),
                        new MoveModifier(1.2f, this.getX(), y, this.getX()-20, y-150)),
                                new ParallelEntityModifier(
                                    new ParallelEntityModifier(new AlphaModifier(1, 1, 0),
                                            new ScaleModifier(1, 1, .6f)),
                                        new MoveModifier(1.2f, this.getX()-20, y-150, this.getX(), y-300)))
                                {
                                    // Fires when the whole sequence is done, which marks the
                                    // sprite inactive again.
                                    @Override
                                    protected void onModifierFinished(IEntity pItem)
                                    {
                                        isActive=false;
                                    }
                                });
    }

    /**
     * 1 s phases with a +20 x drift. With y = 400 it passes (120, 270) and ends at (100, 140).
     */
    public void move2(float y) {
        isActive = true;
        setX(100);

        this.clearEntityModifiers();
        this.registerEntityModifier(new SequenceEntityModifier(
                new ParallelEntityModifier(
                    new ParallelEntityModifier(new AlphaModifier(1, 0, 1),
                            new ScaleModifier(1, 0, 1)),
                        new MoveModifier(1f, this.getX(), y, this.getX()+20, y-130)),
                                new ParallelEntityModifier(
                                    new ParallelEntityModifier(new AlphaModifier(1, 1, 0),
                                            new ScaleModifier(1, 1, .6f)),
                                        new MoveModifier(1f, this.getX()+20, y-130, this.getX(), y-260)))
                        {
                            @Override
                            protected void onModifierFinished(IEntity pItem)
                            {
                                isActive=false;
                            }
                        });
    }

    /**
     * Fade and scale take 0.8 s, each move takes 1 s, and it drifts −30 in x. With y = 400 it
     * passes (70, 290) and ends at (100, 180).
     */
    public void move3(float y) {
        isActive = true;
        setX(100);

        this.clearEntityModifiers();
        this.registerEntityModifier(new SequenceEntityModifier(
                new ParallelEntityModifier(
                    new ParallelEntityModifier(new AlphaModifier(.8f, 0, 1),
                            new ScaleModifier(.8f, 0, 1)),
                        new MoveModifier(1f, this.getX(), y, this.getX()-30, y-110)),
                                new ParallelEntityModifier(
                                    new ParallelEntityModifier(new AlphaModifier(.8f, 1, 0),
                                            new ScaleModifier(.8f, 1, .6f)),
                                        new MoveModifier(1f, this.getX()-30, y-110, this.getX(), y-220)))
                        {
                            @Override
                            protected void onModifierFinished(IEntity pItem)
                            {
                                isActive=false;
                            }
                        });
    }

    public boolean isActive() {
        return isActive;
    }
}
