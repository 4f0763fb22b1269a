// Stand-in for AndEngine (not served here).
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
	protected float mCenterX, mCenterY;
	protected final float mWidth, mHeight;
	private IEntity mChaseEntity;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth; mHeight = pHeight;
		mCenterX = pX + pWidth / 2; mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
	public float getXMin() { return mCenterX - mWidth / 2; }
	public float getYMin() { return mCenterY - mHeight / 2; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD pHUD) { mHUD = pHUD; }
	public void setChaseEntity(IEntity pChaseEntity) { mChaseEntity = pChaseEntity; }

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX; mCenterY = pCenterY;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mChaseEntity != null) {
			setCenter(mChaseEntity.getX(), mChaseEntity.getY());
		}
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
