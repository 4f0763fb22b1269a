// Stand-in for AndEngine (not served here).
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	public void onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (mModifier.isFinished()) {
			mModifier.reset();
		}
		mModifier.onUpdate(pSecondsElapsed, pEntity);
	}

	public boolean isFinished() { return false; }

	public void reset() { mModifier.reset(); }
}
