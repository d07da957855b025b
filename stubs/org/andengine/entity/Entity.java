// Stand-in for AndEngine's Entity (AnchorCenter): x/y is the centre, measured from the parent's
// bottom-left corner with y up; scale and rotation (clockwise, in degrees) turn about the centre.
// Updates run the modifiers, the update handlers, then the children.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.util.adt.color.Color;

import java.util.ArrayList;

public class Entity implements IEntity {
    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    private float mRotation;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mAlpha = 1;
    private boolean mIgnoreUpdate;
    private boolean mDisposed;
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
        this(0, 0, 0, 0);
    }

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    public void setX(final float pX) {
        mX = pX;
    }

    public void setY(final float pY) {
        mY = pY;
    }

    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public void setScale(final float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(final float pAlpha) {
        mAlpha = pAlpha;
    }

    /** Nothing is drawn, so red, green and blue are not kept. */
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
    }

    /**
     * Only the alpha is kept, since red, green and blue are never read back here; AndEngine's
     * Entity keeps all four channels.
     */
    public void setColor(final Color pColor) {
        mAlpha = pColor.getAlpha();
    }

    /** Nothing is drawn; as on the engine, an invisible entity still updates and can be touched. */
    public void setVisible(final boolean pVisible) {
    }

    /** Nothing is drawn, so culling changes nothing. */
    public void setCullingEnabled(final boolean pCullingEnabled) {
    }

    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    public boolean isDisposed() {
        return mDisposed;
    }

    /**
     * A second call just sets the flag again, whereas AndEngine's Entity throws
     * AlreadyDisposedException when it is disposed twice.
     */
    public void dispose() {
        mDisposed = true;
    }

    /**
     * There is no check that the child is free: AndEngine throws IllegalStateException when the
     * child already has a parent, but here it is added anyway and also stays in its old parent's
     * list.
     */
    public void attachChild(final Entity pEntity) {
        pEntity.mParent = this;
        mChildren.add(pEntity);
    }

    public boolean detachChild(final Entity pEntity) {
        if (mChildren.remove(pEntity)) {
            pEntity.mParent = null;
            return true;
        }
        return false;
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public Entity getChildByIndex(final int pIndex) {
        return mChildren.get(pIndex);
    }

    public void registerEntityModifier(final EntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public final void onUpdate(final float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (final EntityModifier entityModifier : new ArrayList<EntityModifier>(mEntityModifiers)) {
            if (mEntityModifiers.contains(entityModifier)) {
                entityModifier.onUpdate(pSecondsElapsed, this);
                if (entityModifier.isFinished()) {
                    mEntityModifiers.remove(entityModifier);
                }
            }
        }
        for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        for (final Entity child : new ArrayList<Entity>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    /** Maps a point of this entity's own space (origin at its bottom-left corner) into the scene. */
    public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
        final double radians = Math.toRadians(-mRotation);
        final float dx = (pX - mWidth / 2) * mScaleX;
        final float dy = (pY - mHeight / 2) * mScaleY;
        final float parentX = mX + (float) (dx * Math.cos(radians) - dy * Math.sin(radians));
        final float parentY = mY + (float) (dx * Math.sin(radians) + dy * Math.cos(radians));
        // Each call returns a new array, so a caller may keep it; AndEngine hands back one shared
        // array that the next conversion overwrites.
        return mParent == null ? new float[]{parentX, parentY} : mParent.convertLocalCoordinatesToSceneCoordinates(parentX, parentY);
    }

    /** The inverse: a scene point in this entity's own space (not finite when a scale on the way is 0). */
    public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
        final float[] parent = mParent == null ? new float[]{pX, pY} : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        final double radians = Math.toRadians(mRotation);
        final float dx = parent[0] - mX;
        final float dy = parent[1] - mY;
        final float x = (float) (dx * Math.cos(radians) - dy * Math.sin(radians)) / mScaleX;
        final float y = (float) (dx * Math.sin(radians) + dy * Math.cos(radians)) / mScaleY;
        return new float[]{x + mWidth / 2, y + mHeight / 2};
    }

    public float[] getSceneCenterCoordinates() {
        return convertLocalCoordinatesToSceneCoordinates(mWidth / 2, mHeight / 2);
    }
}
