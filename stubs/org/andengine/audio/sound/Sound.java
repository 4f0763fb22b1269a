// Stand-in for AndEngine (not served here). The audio device is not rebuilt, so play() plays nothing.
package org.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
