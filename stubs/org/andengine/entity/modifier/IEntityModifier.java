// Stand-in for AndEngine (not served here).
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	void onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();
}
