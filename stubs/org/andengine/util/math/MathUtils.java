// Stand-in for AndEngine (not served here).
package org.andengine.util.math;

public final class MathUtils {
	public static float degToRad(float pDegree) { return (float) Math.toRadians(pDegree); }

	public static float radToDeg(float pRad) { return (float) Math.toDegrees(pRad); }
}
