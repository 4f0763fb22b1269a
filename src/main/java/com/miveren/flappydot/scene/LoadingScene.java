/*
 * A loading scene that shows "Loading..." at (400, 240), reports itself as SCENE_LOADING, ignores
 * the back key and only prints a message when disposed.
 */
package com.miveren.flappydot.scene;

import com.miveren.flappydot.base.BaseScene;
import com.miveren.flappydot.manager.SceneManager;

import org.andengine.entity.text.Text;

public class LoadingScene extends BaseScene
{
	@Override
	public void createScene()
	{
		attachChild(new Text(400, 240, resourcesManager.font, "Loading...", vbom));
	}

	@Override
	public void onBackKeyPressed()
	{
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		System.out.println("Loaded");
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene()
	{
		System.out.println("SCENE DISPOSED");
	}
}
