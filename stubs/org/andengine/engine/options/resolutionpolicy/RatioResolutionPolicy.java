// Stand-in for AndEngine (not served here). Nothing is drawn, so the ratio is not used.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
