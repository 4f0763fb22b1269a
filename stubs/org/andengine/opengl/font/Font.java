// Stand-in for AndEngine (not served here). Nothing is drawn; load and unload only mark the font.
package org.andengine.opengl.font;

public class Font {
	private boolean mLoaded;

	public boolean isLoaded() { return mLoaded; }
	public void load() { mLoaded = true; }
	public void unload() { mLoaded = false; }
}
