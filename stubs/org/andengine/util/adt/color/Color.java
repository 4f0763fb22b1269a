// Stand-in for AndEngine (not served here). Nothing is drawn, so the colour is not kept.
package org.andengine.util.adt.color;

public class Color {
	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
	}
}
