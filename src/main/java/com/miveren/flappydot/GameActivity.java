/*
 * Starts the game on AndEngine. It sets up an 800x480 landscape camera, creates the vibrator and
 * the ad objects, and hands the engine, camera and buffer manager to ResourcesManager. It then
 * loads the font and the button textures and lets SceneManager choose the first scene. The back
 * key is sent to the current scene. The high score lives in private shared preferences under a
 * single key.
 */
package com.miveren.flappydot;

import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.miveren.flappydot.manager.ResourcesManager;
import com.miveren.flappydot.manager.SceneManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity
{
	/**
	 * Set in onCreateEngineOptions. The static high-score methods reach the preferences through
	 * it, so they work only after that call has run.
	 */
	public static GameActivity thisgameact;

	public Vibrator vibrator;
	public InterstitialAd myinterstitialAd;
	public AdRequest adRequest;
	private BoundCamera camera;

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		thisgameact = this;
		camera = new BoundCamera(0, 0, 800, 480);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(800, 480), camera);
	}

	@Override
	protected void onCreateResources()
	{
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		myinterstitialAd = new InterstitialAd(this);
		adRequest = new AdRequest.Builder().build();
		// Must come before the two load calls, because they read the activity stored here. Later,
		// loadGameScene needs the engine stored here too.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadSplashScreen();
		ResourcesManager.getInstance().loadMenuResources();
	}

	@Override
	protected Scene onCreateScene()
	{
		// This sets the loading scene at once and queues the game scene for the next engine
		// update. The scene returned below is therefore the loading scene.
		SceneManager.getInstance().loadGameScene(mEngine);
		return SceneManager.getInstance().getCurrentScene();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Returning true consumes the key, so the activity does not run its default back
			// handling. Each scene decides what back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private static SharedPreferences preferences()
	{
		return thisgameact.getSharedPreferences("flappydot", MODE_PRIVATE);
	}

	public static int HighScore_Get()
	{
		// Gives 0 until a score has been saved.
		return preferences().getInt("HighScore", 0);
	}

	public static void HighScore_Save(int highscore)
	{
		// commit writes the value before it returns. Its boolean result is ignored.
		preferences().edit().putInt("HighScore", highscore).commit();
	}
}
