// Stand-in for AndEngine (not served here).
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Only the length of the durations array sets how many tiles are shown; pLastTileIndex is ignored
 * here, while AndEngine uses it to count the frames.
 */
public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex, mCurrentTileIndex;
	private boolean mLoop;
	private long mElapsedMilliseconds;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	/** Shows the tiles pFirstTileIndex to pLastTileIndex, each for its duration in milliseconds. */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = mCurrentTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mElapsedMilliseconds = 0;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mFrameDurations == null) {
			return;
		}
		long total = 0;
		for (long duration : mFrameDurations) {
			total += duration;
		}
		mElapsedMilliseconds += (long) (pSecondsElapsed * 1000);
		long time = mLoop ? mElapsedMilliseconds % total : Math.min(mElapsedMilliseconds, total - 1);
		int frame = 0;
		while (time >= mFrameDurations[frame]) {
			time -= mFrameDurations[frame++];
		}
		mCurrentTileIndex = mFirstTileIndex + frame;
	}
}
