// Stand-in for AndEngine (not served here).
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT
}
