// Stand-in for AndEngine (not served here).
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier implements IEntityModifier {
	private final float mDuration, mFromScale, mToScale;
	private float mElapsed;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		mDuration = pDuration; mFromScale = pFromScale; mToScale = pToScale;
	}

	public void onUpdate(float pSecondsElapsed, Entity pEntity) {
		mElapsed = Math.min(mDuration, mElapsed + pSecondsElapsed);
		pEntity.setScale(mFromScale + (mToScale - mFromScale) * mElapsed / mDuration);
	}

	public boolean isFinished() { return mElapsed >= mDuration; }

	public void reset() { mElapsed = 0; }
}
