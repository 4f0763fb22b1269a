// Stand-in for AndEngine (not served here).
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void attachChild(IEntity pEntity);

	void onUpdate(float pSecondsElapsed);
}
