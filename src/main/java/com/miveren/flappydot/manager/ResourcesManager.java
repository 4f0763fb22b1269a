/*
 * A process-wide singleton that holds the engine, activity, camera and buffer manager set by
 * prepareManager. It loads and unloads the game's assets in three groups: a font, the menu button
 * textures, and the game textures together with four sounds. Textures are cut from bitmap atlases,
 * each region placed under the previous one with a one-pixel gap, using the shared atlasY cursor.
 * The Play methods need loadGameResources to have run first, because the sounds stay null until
 * then.
 */
package com.miveren.flappydot.manager;

import android.graphics.Typeface;

import com.miveren.flappydot.GameActivity;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager
{
	/**
	 * Created eagerly. Its public fields stay null until prepareManager fills them.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public Engine engine;
	public GameActivity activity;
	public BoundCamera camera;
	public VertexBufferObjectManager vbom;

	public Font font;
	public TiledTextureRegion player_region;
	public ITextureRegion background_region, theground_region, platform1_region, platform2_region, platform3_region,
			platform4_region, coin_region, tap_region, level_complete_window;
	public ITextureRegion replaybtn_region, sharebtn_region, ratebtn_region;
	public BitmapTextureAtlas menuTextureAtlas, gameTextureAtlas;
	private Sound jumpSound, passObjSound, gameOverSound, touchSound;
	/**
	 * A single cursor serves both atlases. Each load method sets it before placing its first
	 * region.
	 */
	private int atlasY = 0; // regions are stacked in one column of their atlas

	// The splash screen group is the font, which the first screen, the loading scene, shows.
	public void loadSplashScreen()
	{
		// Glyphs go into a 256x256 texture, using the bold default typeface at size 40.
		font = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 40);
		font.load();
	}

	public void unloadSplashScreen()
	{
		font.unload();
	}

	// The menu textures are the game-over buttons.
	public void loadMenuResources()
	{
		menuTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256);
		// The reset is needed because the cursor may still point below the game atlas's regions.
		// Without it, the buttons would start part way down this 256-pixel atlas.
		atlasY = 0;
		replaybtn_region = createRegion(menuTextureAtlas, "replaybtn.png");
		sharebtn_region = createRegion(menuTextureAtlas, "sharebtn.png");
		ratebtn_region = createRegion(menuTextureAtlas, "ratebtn.png");
		menuTextureAtlas.load();
	}

	public void unloadMenuTextures()
	{
		menuTextureAtlas.unload();
	}

	public void loadGameResources()
	{
		// The atlas is 1024 wide and 2048 tall. Every region is stacked at x 0, so all region
		// heights plus their one-pixel gaps must fit in 2048.
		gameTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 2048);
		player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "gfx/player.png", 0, 0, 3, 1);
		// The player sheet is cut as 3 columns by 1 row at the top left. With one row a tile is as
		// tall as the sheet, so a 64-pixel sheet puts the next region at y 65.
		atlasY = (int) player_region.getHeight() + 1;
		background_region = createRegion(gameTextureAtlas, "background.png");
		theground_region = createRegion(gameTextureAtlas, "theground.png");
		platform1_region = createRegion(gameTextureAtlas, "platform1.png");
		platform2_region = createRegion(gameTextureAtlas, "platform2.png");
		platform3_region = createRegion(gameTextureAtlas, "platform3.png");
		platform4_region = createRegion(gameTextureAtlas, "platform4.png");
		coin_region = createRegion(gameTextureAtlas, "coin.png");
		tap_region = createRegion(gameTextureAtlas, "tap.png");
		level_complete_window = createRegion(gameTextureAtlas, "levelcomplete.png");
		// Loaded only after every region has been placed on the atlas.
		gameTextureAtlas.load();
		try
		{
			jumpSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "sfx/jump.ogg");
			passObjSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "sfx/pass.ogg");
			gameOverSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "sfx/gameover.ogg");
			touchSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "sfx/touch.ogg");
		}
		catch (IOException e)
		{
			// A missing or unreadable sound becomes an unchecked exception. It ends the load, so
			// no game scene gets built.
			throw new IllegalStateException(e);
		}
	}

	public void unloadGameTextures()
	{
		gameTextureAtlas.unload();
	}

	private ITextureRegion createRegion(BitmapTextureAtlas atlas, String file)
	{
		// Each region is placed at x 0 and the current cursor, then the cursor moves past it. For
		// example, from 0, regions 20 and 30 tall land at y 0 and y 21, leaving the cursor at 52.
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, "gfx/" + file, 0, atlasY);
		atlasY += (int) region.getHeight() + 1;
		return region;
	}

	public void PlayJumpSound()
	{
		// jumpSound is null until loadGameResources has run. The same holds for the other three
		// play methods.
		jumpSound.play();
	}

	public void PlayPassObjSound()
	{
		passObjSound.play();
	}

	public void PlayGameOverSound()
	{
		gameOverSound.play();
	}

	public void PlayTouchSound()
	{
		touchSound.play();
	}

	public static void prepareManager(Engine engine, GameActivity activity, BoundCamera camera, VertexBufferObjectManager vbom)
	{
		// Fills the singleton's context. BaseScene copies these fields when a scene is
		// constructed, so this must run first.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}
}
