// Stand-in for AndEngine (not served here). Nothing is drawn.
// While started, a frame runs every 1/60 s on the main looper, which stands in for the update thread.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {
	private final Camera mCamera;
	private Scene mScene;
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTick;
	private final Runnable mFrame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
			if (mRunning) {
				// 1000/60 is 16 ms, so about 62 frames a second; AndEngine's plain Engine runs its
				// update thread unthrottled.
				mHandler.postDelayed(this, 1000 / 60);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() { return mCamera; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public boolean isRunning() { return mRunning; }

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, 1000 / 60);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public void runOnUpdateThread(Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }
	public void clearUpdateHandlers() { mUpdateThreadRunnables.clear(); }

	/** Nothing is drawn, so there are no draw handlers. */
	public void clearDrawHandlers() {
	}

	public void onDestroy() {
		stop();
		mScene = null;
	}

	/** One frame: what runOnUpdateThread queued, then the scene, then the camera. */
	public void onUpdate(float pSecondsElapsed) {
		Runnable[] runnables = mUpdateThreadRunnables.toArray(new Runnable[0]);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	/** A touch at a fraction of the screen's width and height (origin top left), handed to the scene. */
	public void onTouch(int pAction, float pScreenX, float pScreenY) {
		if (mScene != null) {
			mScene.onSceneTouchEvent(new TouchEvent(pAction, mCamera.getXMin() + pScreenX * mCamera.getWidth(),
					mCamera.getYMin() + (1 - pScreenY) * mCamera.getHeight()));
		}
	}
}
