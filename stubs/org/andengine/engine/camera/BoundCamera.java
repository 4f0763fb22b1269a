// Stand-in for AndEngine (not served here).
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private boolean mBoundsEnabled;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
		mBoundsXMin = pXMin; mBoundsYMin = pYMin; mBoundsXMax = pXMax; mBoundsYMax = pYMax;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) { mBoundsEnabled = pBoundsEnabled; }

	/** With bounds enabled, the centre is kept where the whole view stays inside them. */
	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		if (mBoundsEnabled) {
			pCenterX = Math.max(mBoundsXMin + mWidth / 2, Math.min(mBoundsXMax - mWidth / 2, pCenterX));
			pCenterY = Math.max(mBoundsYMin + mHeight / 2, Math.min(mBoundsYMax - mHeight / 2, pCenterY));
		}
		super.setCenter(pCenterX, pCenterY);
	}
}
