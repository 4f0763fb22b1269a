// Stand-in for AndEngine (not served here).
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	/** True when the two scaled boxes overlap. */
	public boolean collidesWith(Sprite pOther) {
		// Rotation is ignored in this check, unlike AndEngine, which tests the shapes' transformed
		// corners.
		return Math.abs(mX - pOther.mX) * 2 < mWidth * getScale() + pOther.mWidth * pOther.getScale()
				&& Math.abs(mY - pOther.mY) * 2 < mHeight * getScale() + pOther.mHeight * pOther.getScale();
	}
}
