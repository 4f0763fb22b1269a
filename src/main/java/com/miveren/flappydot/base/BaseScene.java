/*
 * Supplies every scene with the engine, activity, buffer manager and camera held by
 * ResourcesManager, then builds the scene. ResourcesManager.prepareManager must therefore have run
 * before any scene is constructed.
 */
package com.miveren.flappydot.base;

import com.miveren.flappydot.GameActivity;
import com.miveren.flappydot.manager.ResourcesManager;
import com.miveren.flappydot.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected BoundCamera camera;

	public BaseScene()
	{
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// This runs before the subclass's own field initialisers and constructor body. createScene
		// cannot rely on fields the subclass sets itself.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
