/*
 * Provides a sprite that stays invisible until one of three move methods plays a two-phase
 * animation starting at x = 100. In the first phase it fades in and grows from scale 0 while
 * drifting sideways and increasing y. In the second it fades out, shrinks to 0.6 and drifts back
 * to x = 100 while y keeps increasing. The methods differ only in timing, sideways offset and
 * travel distance. isActive reports whether an animation is still running.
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

public class Nota extends Sprite {

    /**
     * Package-private. It is set true by each move method and set back to false only when that
     * animation's whole sequence finishes.
     */
    boolean isActive = false;
    public Nota(float pX, float pY, ITextureRegion pTiledTextureRegion,
                VertexBufferObjectManager vbom) {

        super(pX, pY, pTiledTextureRegion, vbom);
        // Scale and alpha both start at 0, so the sprite cannot be seen until a move method fades
        // it in.
        setScale(0);
        setAlpha(0);
    }

    /**
     * Example: with y = 50, the first phase goes from (100, 50) to (80, 200) over 1.2 s, with fade
     * and growth taking 1 s. The second phase goes from (80, 200) to (100, 350). The getX() calls
     * inside run after setX(100), so they all read 100.
     */
    public void move(float y) {
        isActive = true;
        setX(100);

        // Dropping any running modifiers lets a new call restart the animation cleanly instead of
        // stacking on an earlier one.
        this.clearEntityModifiers();
        this.registerEntityModifier(new SequenceEntityModifier(
                new ParallelEntityModifier(
                    new ParallelEntityModifier(new AlphaModifier(1, 0,1),
                            new ScaleModifier(1, 0, 1)),
                        new MoveModifier(1.2f, this.getX(), y, this.getX()-20, y+150)),
                                new ParallelEntityModifier(
                                    new ParallelEntityModifier(new AlphaModifier(1, 1, 0),
                                            new ScaleModifier(1, 1, .6f)),
                                        new MoveModifier(1.2f, this.getX()-20, 150+y, this.getX(), 300+y)))
                                {
                                    // Attached to the outer sequence, so it fires only after both
                                    // phases end.
                                    @Override
                                    protected void onModifierFinished(IEntity pItem)
                                    {
                                        isActive=false;
                                    }
                                });
    }

    /**
     * Shorter variant: 1 s per phase, drifting +20 in x. With y = 50 it passes (120, 180) and ends
     * at (100, 310).
     */
    public void move2(float y) {
        isActive = true;
        setX(100);

        this.clearEntityModifiers();
        this.registerEntityModifier(new SequenceEntityModifier(
                new ParallelEntityModifier(
                    new ParallelEntityModifier(new AlphaModifier(1, 0, 1),
                            new ScaleModifier(1, 0, 1)),
                        new MoveModifier(1f, this.getX(), y, this.getX()+20, y+130)),
                                new ParallelEntityModifier(
                                    new ParallelEntityModifier(new AlphaModifier(1, 1, 0),
                                            new ScaleModifier(1, 1, .6f)),
                                        new MoveModifier(1f, this.getX()+20, 130+y, this.getX(), 260+y)))
                        {
                            @Override
                            protected void onModifierFinished(IEntity pItem)
                            {
                                isActive=false;
                            }
                        });
    }

    /**
     * Quickest variant: fade and scale take 0.8 s, each move takes 1 s, and it drifts −30 in x.
     * With y = 50 it passes (70, 160) and ends at (100, 270).
     */
    public void move3(float y) {
        isActive = true;
        setX(100);

        this.clearEntityModifiers();
        this.registerEntityModifier(new SequenceEntityModifier(
                new ParallelEntityModifier(
                    new ParallelEntityModifier(new AlphaModifier(.8f, 0, 1),
                            new ScaleModifier(.8f, 0, 1)),
                        new MoveModifier(1f, this.getX(), y, this.getX()-30, y+110)),
                                new ParallelEntityModifier(
                                    new ParallelEntityModifier(new AlphaModifier(.8f, 1, 0),
                                            new ScaleModifier(.8f, 1, .6f)),
                                        new MoveModifier(1f, this.getX()-30, 110+y, this.getX(), 220+y)))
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
