// Stand-in for AndEngine (not served here).
package org.andengine.audio.sound;

public class SoundManager {
}
