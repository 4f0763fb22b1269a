package com.miveren.flappydot.manager;

import com.miveren.flappydot.base.BaseScene;
import com.miveren.flappydot.scene.GameScene;
import com.miveren.flappydot.scene.LoadingScene;

import org.andengine.engine.Engine;

public class SceneManager
{
	private static final SceneManager INSTANCE = new SceneManager();

	/**
	 * Kept across activities, since the manager is a static singleton.
	 */
	public int currentlevel = 1;
	private BaseScene currentScene;
	private SceneType currentSceneType;

	public enum SceneType
	{
		SCENE_LOADING,
		SCENE_GAME,
	}

	public void setScene(BaseScene scene)
	{
		if (currentScene != null)
		{
			// The old scene is disposed before the engine is switched; the first call has none to
			// dispose.
			currentScene.disposeScene();
		}
		ResourcesManager.getInstance().engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}

	// The loading scene is shown at once, so the old game scene stops updating; the game resources and
	// the new game scene follow on the next engine update.
	public void loadGameScene(final Engine engine)
	{
		setScene(new LoadingScene());
		engine.runOnUpdateThread(new Runnable()
		{
			public void run()
			{
				// Loaded before GameScene is built, because BaseScene's constructor already runs
				// createScene.
				ResourcesManager.getInstance().loadGameResources();
				setScene(new GameScene());
			}
		});
	}

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public BaseScene getCurrentScene()
	{
		return currentScene;
	}

	public SceneType getCurrentSceneType()
	{
		return currentSceneType;
	}
}
