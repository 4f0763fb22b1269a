/*
 * These Robolectric tests start GameActivity and drive it through Play's wait and tap helpers.
 * They check the game from outside: scene order, HUD score, player body, platforms, game-over
 * screen, ad loads, share and rate intents, level progression, the back key and the high score.
 * The game field is re-read after each wait, because replays and new levels replace the scene.
 * Several helpers find sprites by their position from the end of the scene's child list.
 */
package com.miveren.flappydot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.miveren.flappydot.manager.ResourcesManager;
import com.miveren.flappydot.manager.SceneManager;
import com.miveren.flappydot.object.PlatformSprite;
import com.miveren.flappydot.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	GameActivity activity;
	/**
	 * Stays null until a wait finds a GameScene as the current scene.
	 */
	GameScene game;

	@Before
	public void start() {
		// The SceneManager singleton outlives each test, so a level reached by an earlier test
		// would otherwise carry over.
		SceneManager.getInstance().currentlevel = 1;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	void frames(float seconds) {
		Play.waitFor(seconds);
		// The scene is re-read after every wait, since loading, replay or a new level can swap it.
		if (SceneManager.getInstance().getCurrentScene() instanceof GameScene) {
			game = (GameScene) SceneManager.getInstance().getCurrentScene();
		}
	}

	void tap(float x, float y) {
		// Coordinates are pixels of the 800x480 screen, with the origin at the top left.
		Play.tap(activity, x, y);
	}

	Body player() {
		// This is the Box2D body. Positions set on it are in metres, which is the pixel value
		// divided by 32, as in 300 / 32f.
		return game.player.body;
	}

	// The level file ends with the replay, share and rate buttons, the tap hint and the level-complete window.
	Sprite fromEnd(int k) {
		// k is counted from the last child, with 1 being the last. Once the game-over text is
		// attached after these sprites, every index shifts by one. That is why fallingEndsTheRun
		// reads the replay and share buttons as 6 and 5.
		return (Sprite) game.getChildByIndex(game.getChildCount() - k);
	}

	PlatformSprite platformAt(float x) {
		for (int i = 0; i < game.getChildCount(); i++) {
			IEntity child = game.getChildByIndex(i);
			// Matches the x position exactly. If no platform sits there, an AssertionError
			// carrying that x is thrown.
			if (child instanceof PlatformSprite && child.getX() == x) {
				return (PlatformSprite) child;
			}
		}
		throw new AssertionError(x);
	}

	String hud() {
		// Assumes the score text is the first child of the HUD.
		return ((Text) activity.getEngine().getCamera().getHUD().getChildByIndex(0)).getText().toString();
	}

	boolean gameOverShown() {
		IEntity last = game.getChildByIndex(game.getChildCount() - 1);
		return last instanceof Text && ((Text) last).getText().equals("EPIC FAIL!");
	}

	void die() {
		// Puts the player one metre below the bottom of the world. The two seconds that follow let
		// the game-over screen appear.
		player().setTransform(player().getPosition().x, -1, 0);
		frames(2);
	}

	void replay() {
		// (300, 320) is where these tests find the replay button. The short wait lets the reset
		// take effect.
		tap(300, 320);
		frames(0.1f);
	}

	@Test
	public void startShowsLoadingThenLevelOne() {
		assertEquals(SceneManager.SceneType.SCENE_LOADING, SceneManager.getInstance().getCurrentSceneType());
		assertEquals("Loading...", ((Text) SceneManager.getInstance().getCurrentScene().getChildByIndex(0)).getText());
		frames(1);
		assertEquals(SceneManager.SceneType.SCENE_GAME, SceneManager.getInstance().getCurrentSceneType());
		assertEquals("0/71", hud());
		assertEquals(160, game.player.getY(), 1);
		assertNotNull(platformAt(3550));
	}

	@Test
	public void firstTapOnlyWhileStandingStartsTheRun() {
		frames(1);
		Sprite hint = fromEnd(2);
		float alpha = hint.getAlpha();
		frames(0.2f);
		assertNotEquals(alpha, hint.getAlpha(), 0.01);
		// Lifts the player to pixel (100, 300), off the ground. The tap that follows must not
		// start the run, because the player is not standing.
		player().setTransform(100 / 32f, 300 / 32f, 0);
		frames(0.05f);
		tap(400, 240);
		assertFalse(game.player.canRun);
		frames(1);
		tap(400, 240);
		// Once the run starts, the player moves right at 3.5 metres per second.
		assertEquals(3.5f, player().getLinearVelocity().x, 0.01);
		frames(0.1f);
		assertFalse(hint.isVisible());
	}

	@Test
	public void eachTapFlapsBelow490() {
		frames(1);
		tap(400, 240);
		frames(0.2f);
		assertTrue(player().getLinearVelocity().y < 5);
		tap(400, 240);
		assertEquals(5.6f, player().getLinearVelocity().y, 0.01);
		// At 495 pixels the player is above the 490 limit. A tap there must not flap, so the fall
		// continues.
		player().setTransform(player().getPosition().x, 495 / 32f, 0);
		player().setLinearVelocity(3.5f, 0);
		frames(0.05f);
		tap(400, 240);
		assertTrue(player().getLinearVelocity().y < 0);
	}

	@Test
	public void passedPlatform2ScoresOnceAndTouchedCoinTen() {
		frames(1);
		tap(400, 240);
		frames(0.9f);
		for (int i = 0; i < 4; i++) {
			tap(400, 240);
			frames(0.35f);
		}
		frames(6.5f);
		// Passing platform2 adds 1 and the coin adds 10, giving 11. Another second with the score
		// unchanged shows that neither counts twice.
		assertEquals(" 11/71", hud());
		frames(1);
		assertEquals(" 11/71", hud());
		assertFalse(gameOverShown());
	}

	@Test
	public void fallingEndsTheRun() {
		frames(1);
		tap(400, 240);
		frames(3);
		assertTrue(gameOverShown());
		assertEquals(100, shadowOf(activity.vibrator).getMilliseconds());
		assertEquals(activity.getEngine().getCamera().getCenterX() - 100, fromEnd(6).getX(), 1);
		assertEquals(activity.getEngine().getCamera().getCenterX() + 100, fromEnd(5).getX(), 1);
		assertTrue(fromEnd(4).isVisible());
	}

	@Test
	public void touchingPlatform2OrPlatform4EndsTheRun() {
		frames(1);
		for (float x : new float[] {650, 3550}) {
			PlatformSprite platform = platformAt(x);
			// Centres the player 15 pixels under the platform's lower edge, with y pointing up and
			// positions measured at centres.
			player().setTransform(x / 32, (platform.getY() - platform.getHeight() / 2 - 15) / 32, 0);
			frames(0.1f);
			assertTrue(gameOverShown());
			frames(2);
			replay();
		}
	}

	@Test
	public void interstitialOnGameOverCounts1And12And18OfEach21() {
		frames(1);
		for (int count = 1; count <= 22; count++) {
			die();
			// This gives 1 load for deaths 1 to 11, 2 for 12 to 17, 3 for 18 to 21, and 4 at death
			// 22. Death 22 is the first of the next cycle of 21.
			int expected = count < 12 ? 1 : count < 18 ? 2 : count < 22 ? 3 : 4;
			assertEquals(expected, activity.myinterstitialAd.loadedRequests.size());
			replay();
		}
	}

	@Test
	public void replayPutsPlayerScoreAndPlatformsBack() {
		frames(1);
		tap(400, 240);
		frames(1);
		game.addToScore(10);
		// Confirms platform4 has left its start height of 60 before the replay should put it back.
		assertNotEquals(60, platformAt(3550).getY(), 1);
		die();
		replay();
		assertEquals(" 0/71", hud());
		assertEquals(100, game.player.getX(), 1);
		assertEquals(60, platformAt(3550).getY(), 1);
		assertFalse(gameOverShown());
		assertTrue(fromEnd(2).isVisible());
		frames(0.5f);
		tap(400, 240);
		assertTrue(game.player.canRun);
	}

	@Test
	public void shareOpensAChooserForTheStoreLink() {
		frames(1);
		die();
		tap(500, 320);
		// The chooser carries the actual share intent in EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.miveren.flappydot"));
	}

	@Test
	public void rateOpensAChooserForTheMarket() {
		frames(1);
		die();
		tap(400, 215);
		Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.miveren.flappydot", view.getDataString());
	}

	@Test
	public void passingX7500CompletesTheLevelAndATapLoadsTheNext() {
		for (int level = 1; level <= 3; level++) {
			frames(1);
			tap(400, 240);
			// Jumps the player past x 7500 pixels. By the next frame the body has been made static
			// and the level-complete window is visible.
			player().setTransform(7510 / 32f, 5, 0);
			frames(0.1f);
			assertEquals(BodyDef.BodyType.StaticBody, player().getType());
			assertTrue(fromEnd(1).isVisible());
			GameScene done = game;
			tap(400, 240);
			frames(0.1f);
			// The level stops at 3. After the last level, a tap keeps the same scene instead of
			// building a new one.
			assertEquals(Math.min(level + 1, 3), SceneManager.getInstance().currentlevel);
			assertEquals(level == 3, game == done);
		}
	}

	@Test
	public void thirdBackKeyEndsTheGame() {
		frames(1);
		// Play.back gives null while the process keeps running. The third press exits with status
		// 0, stops the engine and unloads all three asset groups.
		assertNull(Play.back(activity));
		assertNull(Play.back(activity));
		assertFalse(activity.isFinishing());
		assertEquals(Integer.valueOf(0), Play.back(activity));
		assertTrue(activity.isFinishing());
		assertFalse(activity.getEngine().isRunning());
		assertFalse(ResourcesManager.getInstance().gameTextureAtlas.isLoadedToHardware());
		assertFalse(ResourcesManager.getInstance().menuTextureAtlas.isLoadedToHardware());
		assertFalse(ResourcesManager.getInstance().font.isLoaded());
	}

	@Test
	public void platform4MovesOnceTheRunStarted() {
		frames(1);
		PlatformSprite platform = platformAt(3550);
		assertEquals(60, platform.getY(), 0.5);
		tap(400, 240);
		frames(1);
		assertEquals(60 + 64, platform.getY(), 3);
	}

	@Test
	public void platform4SpeedFollowsItsIdAndTurnsAtTheEdges() {
		// A standalone physics world with no gravity, so each platform can be tested outside any
		// scene.
		PhysicsWorld world = new PhysicsWorld(new com.badlogic.gdx.math.Vector2(0, 0), false);
		// Each pair is a platform id and the vertical speed expected for it.
		int[][] speeds = {{1, 2}, {3, 3}, {4, 6}, {12, 3}};
		for (int[] idAndSpeed : speeds) {
			PlatformSprite platform = new PlatformSprite(30, 240, new TextureRegion(60, 100), null, world, "platform4", PhysicsFactory.createFixtureDef(0, 0, 0), idAndSpeed[0]) {};
			platform.body = PhysicsFactory.createBoxBody(world, platform, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0, 0, 0));
			platform.onmanagedupdate();
			assertEquals(idAndSpeed[1], platform.body.getLinearVelocity().y, 0.01);
			// At y 430, near the top, the platform must turn down. At y 50 it must turn back up.
			platform.setY(430);
			platform.onmanagedupdate();
			assertEquals(-idAndSpeed[1], platform.body.getLinearVelocity().y, 0.01);
			platform.setY(50);
			platform.onmanagedupdate();
			assertEquals(idAndSpeed[1], platform.body.getLinearVelocity().y, 0.01);
		}
	}

	@Test
	public void highScoreIsSavedOnlyWhenBeatenAndReadAtTheNextStart() {
		frames(1);
		game.addToScore(5);
		die();
		replay();
		game.addToScore(3);
		die();
		// Builds a fresh activity. Of the two runs, 5 is the better score, so 5 should be read
		// back.
		start();
		frames(1);
		assertEquals(5, GameScene.highscore);
	}

	@Test
	public void levelWithAnUnknownEntityTypeIsRefused() {
		SceneManager.getInstance().currentlevel = 9;
		// Level 9 contains an entity type the level loader rejects. Because the game scene is
		// built during a frame, the exception surfaces from the wait.
		assertThrows(IllegalArgumentException.class, () -> frames(1));
	}
}
