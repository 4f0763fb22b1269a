// Stand-in for AndEngine (not served here). Nothing is drawn;
// x,y is the entity's centre, y up.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	private float mAlpha = 1, mScale = 1, mRotation;
	private boolean mVisible = true, mIgnoreUpdate;
	private final List<IEntity> mChildren = new ArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX; mY = pY; mWidth = pWidth; mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(float pX) { mX = pX; }
	public void setY(float pY) { mY = pY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getAlpha() { return mAlpha; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public float getScale() { return mScale; }
	public void setScale(float pScale) { mScale = pScale; }
	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

	/** Nothing is drawn, so there is nothing to cull. */
	public void setCullingEnabled(boolean pCullingEnabled) {
	}

	/** Nothing is drawn, so the anchor changes nothing that is read. */
	public void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY) {
	}

	/**
	 * This stub adds the child without setting its parent or calling onAttached. AndEngine sets
	 * both, and throws if the entity already has a parent.
	 */
	public void attachChild(IEntity pEntity) { mChildren.add(pEntity); }
	/**
	 * No parent link is cleared and no onDetached is called here, unlike AndEngine.
	 */
	public boolean detachChild(IEntity pEntity) { return mChildren.remove(pEntity); }
	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void registerEntityModifier(IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }

	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			modifier.onUpdate(pSecondsElapsed, this);
		}
		for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (IEntity child : mChildren.toArray(new IEntity[0])) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
