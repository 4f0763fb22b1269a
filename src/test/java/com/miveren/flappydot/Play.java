/*
 * Runs the game from a list of commands in the system property play, separated by semicolons:
 * wait, tap and back. It prints a one-line summary of the screen after each command. The same
 * wait, tap and back helpers drive GameTest. Waiting advances Robolectric's main-looper clock, and
 * that clock runs the engine's frames. Back installs a security manager while the key is sent, so
 * a System.exit from the game is caught and returned as a status.
 */
package com.miveren.flappydot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.miveren.flappydot.manager.SceneManager;
import com.miveren.flappydot.scene.GameScene;

import java.security.Permission;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, doing the host's part: mvn -q test -Dtest=Play -Dplay="wait 2; tap 400 240; wait 1" */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// When the property is not set, the run just waits two seconds.
		for (String command : System.getProperty("play", "wait 2").split(";")) {
			String[] words = command.trim().split("\\s+");
			if (words[0].equals("wait")) {
				waitFor(Float.parseFloat(words[1]));
			} else if (words[0].equals("tap")) {
				tap(activity, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (!words[0].equals("back")) {
				throw new IllegalArgumentException(command);
			} else if (back(activity) != null) {
				System.out.println("back -> the process ended");
				return;
			}
			System.out.println(command.trim() + " -> " + screen(activity));
		}
	}

	/** S seconds of frames. */
	static void waitFor(float seconds) {
		// Advances the paused main looper and runs every task that falls due. Frames are posted
		// every 1000 / 60 = 16 ms, so one second gives about 62 frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A finger down and up at pixel x,y of the 800x480 screen, origin top left. */
	static void tap(GameActivity activity, float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			long now = SystemClock.uptimeMillis();
			// Scales the 800x480 pixel position to the view's actual size. For example, x 400 on a
			// view 1600 wide becomes 800. The down and up events share one timestamp.
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 800, y * view.getHeight() / 480, 0));
		}
	}

	/** The back key; the exit status when the game ends the process, else null. */
	static Integer back(GameActivity activity) {
		final Integer[] status = {null};
		// checkPermission allows everything, including removing this manager later. checkExit
		// records the status and throws, so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int exitStatus) {
				status[0] = exitStatus;
				throw new SecurityException();
			}
		});
		try {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} catch (SecurityException e) {
		} finally {
			// Removed in every case, so exits outside the key dispatch are not intercepted.
			System.setSecurityManager(null);
		}
		return status[0];
	}

	static String screen(GameActivity activity) {
		SceneManager scenes = SceneManager.getInstance();
		String line = scenes.getCurrentSceneType() + " level " + scenes.currentlevel
				+ texts(activity.getEngine().getCamera().getHUD()) + texts(scenes.getCurrentScene());
		if (scenes.getCurrentScene() instanceof GameScene && ((GameScene) scenes.getCurrentScene()).player != null) {
			GameScene game = (GameScene) scenes.getCurrentScene();
			line += String.format(" player %.0f,%.0f", game.player.getX(), game.player.getY());
		}
		// Taking the next started activity removes it from Robolectric's queue, so each chooser is
		// reported only once.
		Intent started = shadowOf(activity).getNextStartedActivity();
		return started == null ? line : line + " started a chooser for " + ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).toUri(0);
	}

	static String texts(Scene scene) {
		String texts = "";
		// A null scene, such as the HUD before it has been set, yields an empty string.
		for (int i = 0; scene != null && i < scene.getChildCount(); i++) {
			if (scene.getChildByIndex(i) instanceof Text) {
				texts += " \"" + ((Text) scene.getChildByIndex(i)).getText() + "\"";
			}
		}
		return texts;
	}
}
